package fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.jphelper.MainEGameActivity;
import com.example.jphelper.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.list.NameAdapter;
import app.util.ChmodUtils;
import callbacks.BufferWriter;
import callbacks.Refreshable;

/**
 * Lists the game's data folder ("packageName" beside this app's own). A folder tapped is listed;
 * a file tapped goes back to the "operate" editor as its path.
 */
public class FileChooseFragment extends Fragment implements Refreshable,
		AdapterView.OnItemClickListener {
	/**
	 * There is one list for the adapter's lifetime; listFolder refills it in place, so the
	 * adapter's reference stays valid.
	 */
	private final List<Map<String, Object>> entries = new ArrayList<>();
	private NameAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ListView list = (ListView) inflater.inflate(R.layout.file_choose_panel,
				container, false);
		adapter = new NameAdapter(getActivity(), entries);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		// dataDir's parent holds the apps' data folders: for a dataDir of parent/self, the folder
		// listed is parent/packageName.
		listFolder(new File(new File(getActivity().getApplicationInfo().dataDir)
				.getParentFile(), getArguments().getString("packageName")));
		return list;
	}

	private void listFolder(File folder) {
		// Another app's folder is readable only once root has opened it.
		ChmodUtils.chmodPath(folder.getPath());
		entries.clear();
		// This is null when the path can't be read or isn't a folder; the list then shows empty.
		File[] files = folder.listFiles();
		if (files != null) {
			// File compares by path, so entries in one folder come in name order.
			Arrays.sort(files);
			for (File file : files) {
				Map<String, Object> entry = new HashMap<>();
				entry.put("name", file.getName());
				entry.put("file", file);
				entries.add(entry);
			}
		}
		// This must follow the refill, or the ListView keeps a stale count.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		File file = (File) entries.get(position).get("file");
		if (file.isDirectory()) {
			// The chooser stays open; back leaves it instead of going up a level.
			listFolder(file);
		} else {
			((BufferWriter) getFragmentManager().findFragmentByTag("operate"))
					.appendTo(new StringBuffer(file.getPath()));
			// The path is handed over before the chooser hides.
			onFinish();
		}
	}

	/** Back to the editor; it removes this chooser once it is shown. */
	@Override
	public void onFinish() {
		Fragment operate = getFragmentManager().findFragmentByTag("operate");
		// "operate" must be the tag that AcountFragment added the editor under.
		getFragmentManager().beginTransaction().hide(this).show(operate)
				.commit();
		((MainEGameActivity) getActivity()).setCurrentFragment(operate);
	}
}

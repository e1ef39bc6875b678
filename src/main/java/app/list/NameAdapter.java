/*
 * Adapts a list of Maps to one-line rows showing each Map's "name" value. The list is held by
 * reference, not copied, so a caller that changes it and then calls notifyDataSetChanged sees the
 * rows follow.
 */
package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/** Shows the "name" of each Map in the list; getItem returns the Map. */
public class NameAdapter extends BaseAdapter {
	protected final Context context;
	protected final List list;

	public NameAdapter(Context context, List list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so an id changes when rows are inserted or removed before it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView).setText((CharSequence) ((Map) list
				.get(position)).get("name"));
		return convertView;
	}
}

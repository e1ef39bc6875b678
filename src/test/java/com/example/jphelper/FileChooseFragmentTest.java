package com.example.jphelper;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import app.model.KeyValueItem;
import app.util.XmlUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Choosing a file of the game's folder in the editor, and picking one of its XML nodes. */
@RunWith(RobolectricTestRunner.class)
public class FileChooseFragmentTest {
	/**
	 * Three nodes, one of them with empty text, which the reader leaves out.
	 */
	static final String PREFS = "<map><string name=\"user\">ann</string><int name=\"coins\" value=\"30\" />"
			+ "<string name=\"empty\"></string></map>";

	@Test
	public void chosenXmlFileGivesItsNodes() throws Exception {
		MainEGameActivity activity = Screens.startToEditor();
		// The game's folder is looked for beside this app's own data folder, under the package
		// name.
		File prefs = new File(new File(activity.getApplicationInfo().dataDir).getParentFile(),
				"com.game.one/shared_prefs/game.xml");
		prefs.getParentFile().mkdirs();
		Files.write(prefs.toPath(), PREFS.getBytes("UTF-8"));
		TextView path = activity.findViewById(R.id.file_path_view);

		Screens.click(path);
		ListView files = activity.findViewById(R.id.file_list);
		// The list opens at the game's folder, so position 0 is its only subfolder.
		assertEquals("shared_prefs", ((Map) files.getItemAtPosition(0)).get("name"));
		files.performItemClick(null, 0, 0);
		assertEquals("game.xml", ((Map) files.getItemAtPosition(0)).get("name"));
		files.performItemClick(null, 0, 0);
		Screens.idle();
		assertEquals(prefs.getPath(), path.getText().toString());

		Screens.chooseType(activity, 0);
		Screens.click(activity.findViewById(R.id.operate_label));
		Screens.pickInPopup(3);
		TextView node = activity.findViewById(R.id.item_label);
		Screens.click(node);
		// Entry 1 is the second node read, because the empty node is left out.
		Screens.pickInPopup(1);
		assertEquals("coins", node.getText().toString());
	}

	@Test
	public void readsNamedNodesAndLeavesOutEmptyOnes() throws Exception {
		List items = XmlUtils.readXmlEntries(new ByteArrayInputStream(PREFS.getBytes("UTF-8")), true);
		// Three nodes give two items, since the empty one is dropped.
		assertEquals(2, items.size());
		assertEquals("user", ((KeyValueItem) items.get(0)).getKey());
		assertEquals("ann", ((KeyValueItem) items.get(0)).getValue());
		assertEquals("30", ((KeyValueItem) items.get(1)).getValue());
	}
}

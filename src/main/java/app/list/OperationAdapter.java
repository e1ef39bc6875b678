/*
 * Reuses NameAdapter's shared list, count and item lookup, but draws two-line rows from TaskItem
 * elements and forwards each row's gestures to the visitor.
 */
package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import app.model.TaskItem;
import callbacks.ItemVisitor;

/**
 * Shows each operation's title and path. A tap hands it to the visitor with 0, a long press
 * with 1.
 */
public class OperationAdapter extends NameAdapter {
	private final ItemVisitor visitor;

	public OperationAdapter(Context context, List list, ItemVisitor visitor) {
		super(context, list);
		this.visitor = visitor;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					android.R.layout.simple_list_item_2, parent, false);
		}
		final TaskItem item = (TaskItem) list.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(item
				.getOperateKey());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(item
				.getPath());
		// Listeners are set again on every bind, so a recycled row reports the item now at its
		// position, not the one it first showed.
		convertView.setOnClickListener(v -> visitor.accept(item, 0));
		convertView.setOnLongClickListener(v -> {
			visitor.accept(item, 1);
			// Returning true consumes the long press, so the click listener does not fire as well.
			return true;
		});
		return convertView;
	}
}

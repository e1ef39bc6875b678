/*
 * Asks the user for a remark in a borderless dialog and sends non-empty text to the hosting
 * activity, which must implement StringReceiver. Every way the dialog closes, and an empty submit,
 * resets ClickThrottle's skip flag.
 */
package fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.example.jphelper.R;

import app.util.ClickThrottle;
import callbacks.StringReceiver;

public class SetRemarkDialogFragment extends DialogFragment implements View.OnClickListener{
private EditText remarkInput;
private Button saveButton;
	@Override
public void dismiss() {
	ClickThrottle.setSkipThrottle(false);
	super.dismiss();
}
	@Override
	public void onClick(View v) {
		// The dialog closes only for a remark; empty input shows the toast and the dialog stays.
		if(!remarkInput.getText().toString().isEmpty()){
			// The dialog is dismissed before the activity gets the text, and the text is read
			// again from the field after dismissing.
			dismiss();
			((StringReceiver) getActivity()).onResult(remarkInput.getText()
					.toString());
		}else{
			Toast.makeText(getActivity(), "请输入备注", Toast.LENGTH_SHORT).show();
			ClickThrottle.setSkipThrottle(false);
		}
			
		
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The title feature has to be requested before the content is set, so it is done before
		// the layout is inflated.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view=inflater.inflate(R.layout.set_remark_panel, container,false);
		remarkInput=view.findViewById(R.id.remark_name);
		saveButton=view.findViewById(R.id.input_save_bt);
		saveButton.setOnClickListener(this);
		
		return view;
	}
	@Override
public void onDismiss(DialogInterface dialog) {
	ClickThrottle.setSkipThrottle(false);
	super.onDismiss(dialog);
}
		@Override
	public void onStart() {
		super.onStart();
		Dialog dialog = getDialog();		
		if (dialog != null) {	
			DisplayMetrics dm = new DisplayMetrics();		
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);			
			// The width is 85% of the screen, rounded down: on a 1080-pixel-wide display the
			// dialog is 918 pixels wide, with height fitting its content.
			dialog.getWindow().setLayout((int) (dm.widthPixels * 0.85), WindowManager.LayoutParams.WRAP_CONTENT);			
		}
	}
}

/*
 * Shows the operation editor for one game package, whose database file is named after the package.
 * Picking a type in the sliding menu sets selectedType and reloads data. buildMenu fills menuData
 * with numbered operations, and the label popups report back through writeEntries, which shows or
 * hides the xml panels. Loads, saves and the final database close all run on one single-thread
 * executor, so they run one at a time in the order submitted. Messages and result lists reach the
 * views through the static uiHandler.
 */
package fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.jphelper.MainEGameActivity;
import com.example.jphelper.R;

import app.list.NameAdapter;
import app.list.OperationAdapter;
import app.model.KeyValueItem;
import app.model.TaskItem;
import app.util.ChmodUtils;
import app.util.ClickThrottle;
import app.util.XmlUtils;
import callbacks.BufferWriter;
import callbacks.ItemVisitor;
import callbacks.MapWriter;
import callbacks.Refreshable;
import database.GameOperateDatabase;
import myview.ItemListPopup;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import myview.SlidingMenu;

public class OperateGameFragment extends Fragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener,
		ItemVisitor, Refreshable, MapWriter, BufferWriter {
	private SlidingMenu slidingMenu;
	private View rootView;
	TextView keyLabel, itemLabel, filePathView,statusView;
	TextView hintLabel;
	LinearLayout xmlPanel;
	private LinearLayout nodePanel;
	private TextView operationLabel;
	private ListView menuList;
	ListAdapter listAdapter;
	private Button actionButton;
	// 需要一个数据源
	OperationAdapter dataSource;
	EditText inputField;
	ImageView menuIcon;
	private ImageButton moreButton;
	/**
	 * Stays -1 until a type is picked in the sliding menu; buildMenu then matches no case and
	 * leaves the menu empty.
	 */
	int selectedType = -1;
	ListView resultList;
	static Handler uiHandler = new Handler();
	private TextView statusLabel;
	private boolean xmlFileSelected;
	private List nodeItems;
	private List menuData;
	// 连续运行任务
	private ExecutorService executor = Executors.newFixedThreadPool(1);
	private NameAdapter nodeAdapter;
	private RadioGroup modeGroup;
	/**
	 * True while the sl_true radio button is checked, false after sl_false; stays false until a
	 * choice is made.
	 */
	boolean checkedFlag;
	private ItemListPopup nodePopup;
	ItemListPopup menuPopup;
	private NameAdapter menuAdapter;
	List pendingItems;
	GameOperateDatabase database;

	/**
	 * Created only once, because both onCreateView and the row-delete path in accept use this same
	 * instance.
	 */
	private void initDatabase() {
		if (database == null) {
			database = new GameOperateDatabase(getActivity(),
					getArguments().getString("packageName") + ".db");
		}
	}

	final void clearFields() {
		operationLabel.setText("单击选择操作类型");
		itemLabel.setText("");
		keyLabel.setText("");
		inputField.setText("");
	}

	/**
	 * Each call queues another load behind any pending work, so several quick reloads run one
	 * after another rather than at the same time.
	 */
	public void reloadData() {
		executor.submit(new LoadOperateTask(this));
	}

	/**
	 * 根据所选类型构建操作菜单
	 * */
	public void buildMenu(int type) {
		// The list is cleared in place rather than replaced, because menuAdapter keeps the list it
		// was built with and would not see a new one.
		if (menuData != null) {
			menuData.clear();
		} else {
			menuData = new ArrayList();
		}
		Map saveFileItem = new HashMap();
		Map restoreFile = new HashMap();
		Map saveFileItem3 = new HashMap();
		Map saveFileItem4 = new HashMap();
		// Types 0 and 2 give keys 1, 2, 5 and 6, type 1 gives 3, 4 and 7, and type 3 gives 1, 5
		// and 6.
		switch (selectedType) {
		case 0:// 可以点击操作方式为:文件删除,初始档恢复,xml节点删除，xml节点修改
			saveFileItem.put("key", "1");
			saveFileItem.put("name", "文件删除");
			menuData.add(saveFileItem);
			restoreFile.put("key", "2");
			restoreFile.put("name", "初始档恢复");
			menuData.add(restoreFile);
			saveFileItem3.put("key", "5");
			saveFileItem3.put("name", "xml节点删除");
			menuData.add(saveFileItem3);
			saveFileItem4.put("key", "6");
			saveFileItem4.put("name", "xml节点修改");
			menuData.add(saveFileItem4);
			break;
		case 1:// 可以点击操作方式为:保存文件,将文件写入数据库,xml节点写入数据库
			saveFileItem.put("key", "3");
			saveFileItem.put("name", "文件保存");
			menuData.add(saveFileItem);
			restoreFile.put("key", "4");
			restoreFile.put("name", "将文件写入数据库");
			menuData.add(restoreFile);
			saveFileItem3.put("key", "7");
			saveFileItem3.put("name", "xml节点写入数据库");

			menuData.add(saveFileItem3);
			break;
		case 2:// 可以点击操作方式为:文件删除,初始档恢复,xml节点删除，xml节点修改
			saveFileItem.put("key", "1");
			saveFileItem.put("name", "文件删除");
			menuData.add(saveFileItem);
			restoreFile.put("key", "2");
			restoreFile.put("name", "初始档恢复");
			menuData.add(restoreFile);
			saveFileItem3.put("key", "5");
			saveFileItem3.put("name", "xml节点删除");
			menuData.add(saveFileItem3);
			saveFileItem4.put("key", "6");
			saveFileItem4.put("name", "xml节点修改");
			menuData.add(saveFileItem4);

			break;
		case 3:// 可以点击操作方式为:文件删除,xml节点删除，xml节点修改
			saveFileItem.put("key", "1");
			saveFileItem.put("name", "文件删除");
			menuData.add(saveFileItem);
			saveFileItem3.put("key", "5");
			saveFileItem3.put("name", "xml节点删除");
			menuData.add(saveFileItem3);
			saveFileItem4.put("key", "6");
			saveFileItem4.put("name", "xml节点修改");
			menuData.add(saveFileItem4);

			break;
		default:
			break;
		}
		// type only adjusts key 7 for selectedType 1. For type 5 the menu becomes keys 3, 4, 7, 7;
		// for type 6 it stays 3, 4, 7; for any other value key 7 is removed, leaving 3 and 4.
		if (type == 5) {
			if (selectedType == 1) {// 保存类型时再追加一次key为7的条目
				// temp starts as a full copy, and the loop strips every entry whose key is not 7,
				// so only the key-7 entries are appended.
				List temp = new ArrayList();
				temp.addAll(menuData);
				for (Iterator iterator = menuData.iterator(); iterator.hasNext();) {
					Map targetMap = (Map) iterator.next();
					if (!"7".equals(targetMap.get("key"))) {
						temp.remove(targetMap);
					}
				}
				menuData.addAll(temp);
			}
		} else if (type != 6) {
			if (selectedType == 1) {
				for (Iterator iterator = menuData.iterator(); iterator.hasNext();) {
					Map targetMap = (Map) iterator.next();
					if ("7".equals(targetMap.get("key"))) {
						iterator.remove();
					}
				}
			}
		}

	}

	@Override
	public void accept(TaskItem t, int clickType) {
		// Click type 0 copies the row into the editor fields; any other value deletes the row by
		// id.
		if (clickType == 0) {
			keyLabel.setText(t.getNode());
			operationLabel.setText(t.getOperateKey());
			filePathView.setText(t.getPath());
			inputField.setText(t.getValue());
		} else {// 执行删除动作
			// A result of -1 counts as failure; on success the list is reloaded so the deleted row
			// disappears.
			if (database.deleteById(t.getId()) != -1) {
				showMessage("删除成功");
				// 刷新数据
				reloadData();
			} else {
				showMessage("删除失败");
			}
		}
	}

	/**
	 * The toast is posted through uiHandler, so this can also be called from work running on the
	 * executor thread.
	 */
	public void showMessage(String message) {
		uiHandler.post(new ShowOperateToastTask(this, message));
	}

	@Override
	public void appendTo(StringBuffer line) {
		// 文件路径添加
		filePathView.setText(line);

	}

	@Override
	public void writeEntries(Map entry, long viewId) {
		// viewId is the id passed to the ItemListPopup that made the choice: operate_label for the
		// operation menu, item_label for the node list.
		if (viewId == operationLabel.getId()) {
			operationLabel.setText((CharSequence) entry.get("name"));
			// key comes from the menu maps built in buildMenu, which always hold numeric strings
			// from 1 to 7.
			switch (Integer.parseInt((String) entry.get("key"))) {
			case 1:
				// '文件删除'
				xmlPanel.setVisibility(View.GONE);
				nodePanel.setVisibility(View.GONE);
				itemLabel.setText("");
				inputField.setText("");
				break;
			case 2:
				// 初始档恢复
				xmlPanel.setVisibility(View.GONE);
				nodePanel.setVisibility(View.GONE);
				itemLabel.setText("");
				inputField.setText("");
				break;
			case 3:
				// 文件保存
				xmlPanel.setVisibility(View.GONE);
				nodePanel.setVisibility(View.GONE);
				itemLabel.setText("");
				inputField.setText("");
				break;
			case 4:
				xmlPanel.setVisibility(View.GONE);
				nodePanel.setVisibility(View.GONE);
				itemLabel.setText("");
				inputField.setText("");

				break;
			case 5:// "xml节点删除"
				// 需要检查文件
				if (!filePathView.getText().toString().trim()
						.endsWith("xml")) {
					showMessage("请选择xml文件");
					operationLabel.setText("单击选择操作类型");
				} else {
					xmlPanel.setVisibility(View.VISIBLE);
					nodePanel.setVisibility(View.GONE);
					inputField.setText("");
					xmlFileSelected = true;
				}
				break;
			case 6:// "xml节点修改"
				if (!filePathView.getText().toString().trim()
						.endsWith("xml")) {
					showMessage("请选择xml文件");
					operationLabel.setText("单击选择操作类型");
				} else {
					xmlPanel.setVisibility(View.VISIBLE);
					nodePanel.setVisibility(View.VISIBLE);
					// Unlike keys 5 and 7, the input field is kept here, because modifying a node
					// shows the node panel for editing its value.
					xmlFileSelected = true;
				}
				break;
			case 7:// xml节点写入数据库,应先检查文件

				if (!filePathView.getText().toString().trim()
						.endsWith("xml")) {
					showMessage("请选择xml文件");
					operationLabel.setText("单击选择操作类型");
				} else {
					xmlPanel.setVisibility(View.VISIBLE);
					nodePanel.setVisibility(View.GONE);
					inputField.setText("");
					xmlFileSelected = true;
				}
				break;

			default:
				break;
			}

			return;
		}
		if (viewId == itemLabel.getId()) {
			itemLabel.setText((CharSequence) entry.get("name"));
		}
	}

	@Override
	public void onFinish() {
		// Back first closes an open sliding menu; only a second back leaves this page.
		if (slidingMenu.isMenuOpen()) {
			slidingMenu.closeMenu();
		} else {
			// 显示账号列表
			Fragment accountFragment = getFragmentManager().findFragmentByTag(
					"acount");
			// 返回上级页面
			FragmentManager manager = getFragmentManager();
			FragmentTransaction transaction = manager.beginTransaction();
			// 动画效果也是在这里设置
			transaction.setCustomAnimations(R.anim.left_out, R.anim.right_in);
			// 不需要fragment了
			transaction.hide(this);
			transaction.show(accountFragment);
			((MainEGameActivity) getActivity())
					.setCurrentFragment(accountFragment);
			transaction.commit();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.sl_true:
			checkedFlag = true;
			System.out.println("true");
			break;
		case R.id.sl_false:
			checkedFlag = false;
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_move:
			slidingMenu.toggleMenu();
			break;
		// 单击选则文件路径
		case R.id.file_path_view:
			// The chooser is added on top and this fragment is only hidden; onHiddenChanged
			// removes the chooser once this fragment is shown again.
			Fragment chooseFileFragment = new FileChooseFragment();
			Bundle args = new Bundle();
			args.putString("packageName",
					getArguments().getString("packageName"));
			chooseFileFragment.setArguments(args);
			FragmentTransaction trans = getFragmentManager().beginTransaction();
			trans.setCustomAnimations(R.anim.left_out, R.anim.right_in);
			trans.hide(this);
			trans.add(R.id.fragcontainer, chooseFileFragment, "filechoose");
			trans.commit();
			((MainEGameActivity) getActivity()).setCurrentFragment(chooseFileFragment);
			break;
		case R.id.operate_label:
			// The adapter wraps menuData itself, so a later notifyDataSetChanged picks up whatever
			// buildMenu last put in that list.
			if (menuAdapter == null) {
				menuAdapter = new NameAdapter(getActivity(), menuData);
			} else {
				menuAdapter.notifyDataSetChanged();
			}
			if (menuPopup == null) {
				menuPopup = new ItemListPopup(getActivity(), menuAdapter,
						R.id.operate_label);
			} else {
				operationLabel.setText("单击选择操作类型");
			}
			menuPopup.show();
			break;
		case R.id.item_label:
			// 文件解析
			// 首先必须是选择文件进行解析的时候才管用
			if (xmlFileSelected) {
				String targetPath = filePathView.getText().toString();
				// The path view still holding its prompt text means no file has been chosen yet.
				if (!"单击选择文件路径".equals(targetPath)) {
					// 先尝试赋予权限
					ChmodUtils.chmodPath(targetPath);
					File file = new File(targetPath);
					try {
						// Each entry becomes a map with "name" and "nodevalue", so NameAdapter can
						// list nodeItems in the same way it lists menuData.
						List result = XmlUtils.readXmlEntries(
								new FileInputStream(file), true);
						// 显示出对应的Popupmenu
						if (nodeItems != null) {
							nodeItems.clear();
						} else {
							nodeItems = new ArrayList();
						}
						// 将节点内容添加到列表中
						Map keyValue = null;
						for (Iterator iterator = result.iterator(); iterator
								.hasNext();) {
							// Each KeyValueItem becomes a map with its key under "name" and its
							// value under "nodevalue".
							KeyValueItem el = (KeyValueItem) iterator.next();
							keyValue = new HashMap();
							keyValue.put("name", el.getKey());
							keyValue.put("nodevalue", el.getValue());
							nodeItems.add(keyValue);
						}
						// 长度为o时不存在
						if (nodeItems.size() == 0) {
							showMessage("没有有值得节点");
						} else {
							if (nodeAdapter != null) {
								nodeAdapter.notifyDataSetChanged();
							} else {
								nodeAdapter = new NameAdapter(getActivity(),
										nodeItems);
							}
							if (nodePopup == null) {
								nodePopup = new ItemListPopup(getActivity(),nodeAdapter,R.id.item_label);
							}
							nodePopup.show();
						}
					} catch (Exception e) {
						e.printStackTrace();
						showMessage("文件读取失败");
					}
				}
			}
			break;
		// 保存按钮
		case R.id.save_panel_btn:
			// menuPopup stays null until the operation label is clicked once, which serves here as
			// the sign that a method was chosen.
			if (menuPopup==null) {
				showMessage("请先设置保存方法");
			}else{
				executor.submit(new SaveOperateTask(this));
			}	
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The view is inflated and wired only once; later calls return the same tree, so listeners
		// are not added again and the first load is not repeated.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.operate_panel, container,
					false);
			// 初始化变量
			menuList = rootView.findViewById(R.id.operate_menu);
			resultList = rootView.findViewById(R.id.items_result);
			actionButton = rootView.findViewById(R.id.save_panel_btn);
			operationLabel = rootView
					.findViewById(R.id.operate_label);
			itemLabel = rootView.findViewById(R.id.item_label);
			xmlPanel = rootView
					.findViewById(R.id.save_operate_panel);
			nodePanel = rootView
					.findViewById(R.id.expand_node_panel);
			slidingMenu = rootView.findViewById(R.id.slidingmenu);
			keyLabel = rootView.findViewById(R.id.key_label);
			filePathView = rootView
					.findViewById(R.id.file_path_view);
			inputField = rootView.findViewById(R.id.input_panel);
			menuIcon = rootView.findViewById(R.id.rl_move);
			statusLabel = rootView.findViewById(R.id.title_label);
			moreButton = rootView.findViewById(R.id.main_back);
			statusView = rootView.findViewById(R.id.title_label);
			modeGroup = rootView.findViewById(R.id.save_mode);
			modeGroup.setOnCheckedChangeListener(this);
			filePathView.setOnClickListener(this);// 跳到操作选择文件fragment
			menuList.setOnItemClickListener(this);
			actionButton.setOnClickListener(this);// 执行按钮
			menuIcon.setOnClickListener(this);// 弹出侧边菜单
			moreButton.setOnClickListener(this);
			operationLabel.setOnClickListener(this);
			itemLabel.setOnClickListener(this);
			// 初始化数据库
			initDatabase();
			// 加载数据
			reloadData();

		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		// The thread ends once the loads and saves queued on it have run; the last closes the
		// database.
		executor.submit(database::close);
		executor.shutdown();
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		// A view can have only one parent, so rootView is detached here to let the next
		// onCreateView return it to a new container.
		super.onDestroyView();
		((ViewGroup) rootView.getParent()).removeView(rootView);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Coming back from the file chooser makes this fragment visible again, and the chooser
		// tagged "filechoose" is removed here.
		if (!hidden) {
			Fragment fragment = getFragmentManager().findFragmentByTag(
					"filechoose");
			if (fragment != null) {
				FragmentTransaction fragTrans = getFragmentManager()
						.beginTransaction();
				fragTrans.remove(fragment);
				fragTrans.commit();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Clicks inside ClickThrottle's cooldown are ignored. Positions 0 to 3 set the type with
		// the same number; any other position keeps the previous type but still reloads.
		if (!ClickThrottle.isWithinCooldown()) {
			ClickThrottle.setSkipThrottle(true);
			switch (position) {
			case 0:// 简单编辑
				selectedType = 0;
				break;
			case 1:// 系统提取
				selectedType = 1;
				break;
			case 2:// 存档编辑
				selectedType = 2;
				break;
			case 3:
				selectedType = 3;
				break;
			default:
				break;
			}
			// 刷新数据
			reloadData();
			ClickThrottle.setSkipThrottle(false);
			slidingMenu.toggleMenu();
		}
	}

}

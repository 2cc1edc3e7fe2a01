/*
 * Shows a contact directory as an expandable list, with a side index bar whose keys select groups,
 * and opens a contact's details on tap. newContactsFragment stores a type in the fragment
 * arguments; onCreateView reads it, builds nine sample contacts through initMClist and
 * getfriendList, and gives both to ContactsAdapter, then expands every group. Touching the index
 * bar jumps to the matching group and shows the touched key in a small centered popup until the
 * finger lifts.
 */
package com.melterex.uwitecyuncom.fragment.communicate;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melterex.uwitecyuncom.PersonalDataActivity;
import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.adapter.ContactsAdapter;
import com.melterex.uwitecyuncom.method.AssortView;
import com.melterex.uwitecyuncom.modle.ApproverDataBean;
import com.melterex.uwitecyuncom.modle.MContact;
import com.melterex.uwitecyuncom.util.Bimp;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录 - 通讯录
 * */
public class ContactsFragment extends Fragment {
	private AssortView assortView;
	private ExpandableListView eListView;
	private ContactsAdapter mAdapter;
	/**
	 * Per-instance type, read from the fragment arguments set by newContactsFragment and passed
	 * to its adapter.
	 */
	private int type ;
	private List<String> usernames = new ArrayList<String>();
	private List<MContact> mcList = new ArrayList<MContact>();
	private List<ApproverDataBean> cacheData = new ArrayList<ApproverDataBean>();
	
	/**传值new*/
	public static ContactsFragment newContactsFragment(int contactType){
		ContactsFragment cf = new ContactsFragment();
		Bundle args = new Bundle();
		// The key is read back in onCreateView; passing it through the arguments keeps the value
		// when the fragment is recreated.
		args.putInt("contactType", contactType);
		cf.setArguments(args);
		return cf;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(
				R.layout.fragment_communicate_contacts, container, false);
		eListView = (ExpandableListView) view
				.findViewById(R.id.communicate_contacts_elist);
		assortView = (AssortView) view.findViewById(R.id.communicate_contacts_assort);
		
		if (getArguments() != null) {
			// Without the key, type keeps its current value, which is 0 for a new instance.
			type = getArguments().getInt("contactType", type);
		}
		mcList = initMClist();
		// Bimp.templist is reached through the class, so it is shared outside this fragment, and
		// each creation of this view appends the contacts to it again.
		Bimp.templist.addAll(mcList);
		mAdapter = new ContactsAdapter(getActivity(), mcList, type);
		eListView.setAdapter(mAdapter);
		// Every group is expanded so all contacts show at once.
		int length = mAdapter.getGroupCount();
		for (int i = 0; i < length; i++) {
			eListView.expandGroup(i);
		}
		/**
		 * [右侧分类Bar] 触摸监听
		 * */
		assortView.setOnTouchAssortListener(new AssortView.OnTouchAssortListener(){


			// Inflated once when the listener is built; the same view and text field are reused by
			// every popup it shows.
			View layoutView = LayoutInflater.from(getActivity()).inflate(R.layout.alert_dialog_menu_layout, null);
			TextView text = (TextView) layoutView.findViewById(R.id.content);
			PopupWindow popupWindow;
			
			@Override
			public void onTouchAssortListener(String str) {
				//[eListview]滑动到顶端
				int index = mAdapter.getAssort().getHashList().indexOfKey(str);
				if(index != -1){
					eListView.setSelectedGroup(index);
				}
				// A popup already showing during this touch only needs its text updated; otherwise
				// a 120 by 120 popup is created and shown centered over the root view.
				if(popupWindow != null){
					text.setText(str);
				}else{
					popupWindow = new PopupWindow(layoutView, 120, 120, false);
					//显示PopupWindow
					popupWindow.showAtLocation(getView().getRootView(), Gravity.CENTER,0,0);
				}
				text.setText(str);
			}
			@Override
			public void onTouchAssortUP() {
				if(popupWindow != null)
					popupWindow.dismiss();
				// Cleared so that the next touch builds and shows a fresh popup.
				popupWindow = null;
				
			}
		});
		
		/**
		 * [eListview]子项点击监听
		 * */
		eListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			
			@Override
			public boolean onChildClick(ExpandableListView parent, View view,
					int groupPosition, int childPosition, long id) {
					
					/**
					 * intent传值  --> 个人详细信息页
					 * */
					Intent intent = new Intent(getActivity(),PersonalDataActivity.class);
					// The tapped contact is passed whole as the serializable "contact" extra.
					MContact mc = mAdapter.getChild(groupPosition, childPosition);
					Bundle bundle = new Bundle();
					bundle.putSerializable("contact", mc);
					intent.putExtras(bundle);
					startActivity(intent);
				// Returning true marks the click as handled.
				return true;
			}
		});
		return view;
	}
	
	/**
	 * 生成模拟的联系人数据
	 */
	public static List<MContact> getfriendList() {
		List<MContact> list = new ArrayList<MContact>();
		
			String[] strsName = { "10000000001","10000000002","10000000003","10000000004",
					"10000000005","10000000006","10000000007","10000000008","10000000009"};
			String[] strsNIc = { "moni","moni1","moni2","moni3","moni4","moni5","moni6","moni7","moni8"};
			// The two arrays are paired by index, and i also supplies the second argument as text
			// and the suffix of the mail address; for i = 3 that gives "moni3", "3" and
			// "10000000004".
			for (int i = 0; i < 9; i++) {
				MContact mc = new MContact(strsNIc[i], i + "", strsName[i], "user",
						"移动开发部",strsName[i],"11011011" + i + "@mail.example","职员" + i);
				list.add(mc);
			}
		return list;
	}
	
	
	/**
	 * Returns the sample list unchanged.
	 */
	public List<MContact> initMClist(){
		List<MContact> list = getfriendList();
		return list;
	}
}

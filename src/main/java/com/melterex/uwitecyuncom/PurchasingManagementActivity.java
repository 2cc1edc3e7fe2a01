package com.melterex.uwitecyuncom;

import android.os.Bundle;

import com.melterex.uwitecyuncom.fragment.purchasingmanagement.DeliveryScheduleFragment;
import com.melterex.uwitecyuncom.modle.ReimburseDataBean;

/**
 * 采购管理: hosts the delivery schedule form, filters a company list into the name field and opens
 * a chat on submit. The form's row popups report here through id 3 to 6, and its camera results
 * reach it through FragmentActivity.
 */
public class PurchasingManagementActivity extends WorkFormActivity {
	DeliveryScheduleFragment mDeliveryFragment = new DeliveryScheduleFragment();// 供货计划

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		build(R.layout.activity_purchasingmanagement, R.id.activity_purchasingmanagement_linear,
				R.id.activity_purchasingmanagement_collect, R.id.activity_purchasingmanagement_relative,
				R.id.activity_purchasingmanagement_select, R.id.purchasingmanagement_select);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.purchasingmanagement_fragment, mDeliveryFragment).commit();
		} else {
			mDeliveryFragment = (DeliveryScheduleFragment) getSupportFragmentManager().findFragmentById(R.id.purchasingmanagement_fragment);
		}
	}

	/**
	 * Back from the gallery: the form's grids re-read the shared photo lists.
	 */
	@Override
	protected void onRestart() {
		if (mDeliveryFragment.adapter != null) {
			mDeliveryFragment.adapter.notifyDataSetChanged();
			mDeliveryFragment.billadapter.notifyDataSetChanged();
		}
		super.onRestart();
	}

	/**
	 * 3 a row's name, 4 its supplier, 5 its delivery time (rows of the first list, mAdapter.pos),
	 * 6 a row's name in the second list (the fragment's pos). A pick is stored in the bean the row
	 * binds that field from (name: number, supplier: monery, time: totalprices; second list name:
	 * content), and the list is redrawn. An empty message only closes the popup.
	 */
	@Override
	protected void picked(String msg) {
		boolean picked = !msg.equals("");
		if (id == 3 || id == 4) {
			if (picked) {
				ReimburseDataBean b = mDeliveryFragment.mList.get(mDeliveryFragment.mAdapter.pos);
				if (id == 3) {
					b.setNumber(msg);
				} else {
					b.setMonery(msg);
				}
				mDeliveryFragment.mAdapter.notifyDataSetChanged();
			}
			mDeliveryFragment.mIhgchkPopupWindow.dismiss();
		} else if (id == 5) {
			if (picked) {
				mDeliveryFragment.mList.get(mDeliveryFragment.mAdapter.pos).setTotalprices(msg);
				mDeliveryFragment.mAdapter.notifyDataSetChanged();
			}
			mDeliveryFragment.mPopupWindow.dismiss();
		} else if (id == 6) {
			if (picked) {
				mDeliveryFragment.mList2.get(mDeliveryFragment.pos).setContent(msg);
				mDeliveryFragment.mAdapter2.notifyDataSetChanged();
			}
			mDeliveryFragment.mIhgchkPopupWindow.dismiss();
		}
	}
}

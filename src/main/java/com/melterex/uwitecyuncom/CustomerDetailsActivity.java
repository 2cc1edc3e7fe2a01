/*
 * Shows one customer project's details as three swipeable tabs: basic info, work updates and visit
 * plans. The client name and project id come from the launching intent; the name fills the header
 * and the id goes only to the basic info fragment. The radio group and the view pager drive each
 * other: tapping a button moves the pager, and swiping checks the button at the same index. The
 * fragment list order, the radio button order and the page indices must therefore stay aligned.
 */
package com.melterex.uwitecyuncom;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.fragment.customerdetails.BasicInfoFragment;
import com.melterex.uwitecyuncom.fragment.customerdetails.VisitPlanFragment;
import com.melterex.uwitecyuncom.fragment.customerdetails.WorkDynamicFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户项目详情界面
 */
public class CustomerDetailsActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener, View.OnClickListener {

    @ViewInject(R.id.CustomerDetailsName)
    public TextView firmName;//企业名称
    @ViewInject(R.id.CustomerDetailsLine1)
    private TextView line1;//1号下滑线
    @ViewInject(R.id.CustomerDetailsLine2)
    private TextView line2;//2号下滑线
    @ViewInject(R.id.CustomerDetailsLine3)
    private TextView line3;//3号下滑线
    @ViewInject(R.id.CustomerDetailsBack)
    private LinearLayout back;//返回键
    @ViewInject(R.id.CustomerDetailsCollect)
    private LinearLayout collect;//收藏按钮
    @ViewInject(R.id.CustomerDetailsRG)
    private RadioGroup mRadioGroup;
    @ViewInject(R.id.CustomerDetailsViewPager)
    private ViewPager mViewPager;
    /**
     * Page order is fixed here: index 0 is basic info, 1 is work updates and 2 is visit plans. The
     * adapter, the radio cases and onPageSelected all index into this list.
     */
    private List<Fragment> listFragment = new ArrayList<Fragment>();//容纳fragment的集合
    private BasicInfoFragment basicInfoFragment;//基本信息
    private WorkDynamicFragment workDynamicFragment;//工作动态
    private VisitPlanFragment visitPlanFragment;//拜访计划




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_details);
        // Injection must follow setContentView, since the annotated views are looked up in the
        // inflated layout. initView runs after it and relies on these fields being set.
        ViewUtils.inject(this);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        String clientName = intent.getStringExtra("clientName");
        // Either extra is null if the caller did not put it; the name is shown as is and the id is
        // passed on unchecked.
        String projectId = intent.getStringExtra("projectId");

        firmName.setText(clientName);
        basicInfoFragment = new BasicInfoFragment();//基本信息
        visitPlanFragment = new VisitPlanFragment();//拜访计划
        workDynamicFragment = new WorkDynamicFragment();//工作动态
        listFragment.add(basicInfoFragment);
        // The fragments are added in a different order than they are created: work updates must
        // sit at index 1 and visit plans at 2 to match the second and third radio buttons.
        listFragment.add(workDynamicFragment);
        listFragment.add(visitPlanFragment);

        Bundle bundle = new Bundle();
        bundle.putString("projectId",projectId);
        // Only the basic info page receives the project id; the other two fragments get no
        // arguments. The arguments are set before the adapter can attach the fragment.
        basicInfoFragment.setArguments(bundle);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        mRadioGroup.setOnCheckedChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
        back.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Each case shows one underline, hides the other two and moves the pager. For example, Rb2
        // reveals line2 and selects page 1.
        switch (i) {
            case R.id.CustomerDetailsRb1:
                line2.setVisibility(View.INVISIBLE);
                line3.setVisibility(View.INVISIBLE);
                line1.setVisibility(View.VISIBLE);
                mViewPager.setCurrentItem(0);
                break;
            case R.id.CustomerDetailsRb2:
                line1.setVisibility(View.INVISIBLE);
                line3.setVisibility(View.INVISIBLE);
                line2.setVisibility(View.VISIBLE);
                mViewPager.setCurrentItem(1);
                break;
            case R.id.CustomerDetailsRb3:
                line1.setVisibility(View.INVISIBLE);
                line2.setVisibility(View.INVISIBLE);
                line3.setVisibility(View.VISIBLE);
                mViewPager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }

    /**
     * Scrolling progress and scroll state changes need no handling; the tabs are synced only once
     * a page is selected.
     */
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    /**
     * Keeps the tabs in step after a swipe by checking the radio child at the selected page index;
     * for example, page 2 checks the third child. That fires onCheckedChanged, which moves the
     * underline and asks for a page the pager already shows.
     */
    @Override
    public void onPageSelected(int arg0) {
        ((RadioButton) mRadioGroup.getChildAt(arg0)).setChecked(true);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // The back layout is the only view registered with this listener in initView.
            case R.id.CustomerDetailsBack://返回键
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Serves pages straight from listFragment, so page count and order follow that list.
     * FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment yet for
     * that position.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return listFragment.get(position);
        }

        @Override
        public int getCount() {
            return listFragment.size();
        }
    }



}

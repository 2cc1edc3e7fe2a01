/*
 * Builds the department cooperation form shown inside an OtherActivity, with free-text fields for
 * reasons, matters and target, a time row, and two picker rows. The time row hands control to the
 * host activity: it hides the keyboard, writes a number into the activity's id field and opens a
 * TimePopupWindow stored on that activity. The department and participant rows launch
 * DepartmentActivity and ApproverActivity for a result. Selections travel through the static maps
 * on Bimp in both directions. onActivityResult then turns the returned beans into a comma-joined
 * name list in the matching TextView.
 */
package com.melterex.uwitecyuncom.fragment.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melterex.uwitecyuncom.ApproverActivity;
import com.melterex.uwitecyuncom.DepartmentActivity;
import com.melterex.uwitecyuncom.OtherActivity;
import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.method.TimePopupWindow;
import com.melterex.uwitecyuncom.modle.ApproverDataBean;
import com.melterex.uwitecyuncom.util.Bimp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Description：部门配合
 */
public class DepartmentCooperationFragment extends Fragment {
    private OtherActivity mActivity;//该Fragment所在的activity
    private EditText teamReasons,anticipativeaim,teammatter;//部门协作原因、预计达成目标、协助事项edittex
    private RelativeLayout teamDepartment_rela,participationpeople_rela;//参照部门和参与人员的relativelayout
    private TextView participationpeople,teamDepartment;//参与人员和参照部门的textView
    /**
     * The two request codes must differ, because onActivityResult routes on them: 0 refreshes
     * participants and 1 refreshes the department.
     */
    private final int ParticipationpeopleRela = 0,TEAMDEPARTMENTRELA = 1;//参与人员和参照部门的requestCode
    /**
     * Shared by both result paths; each path clears and refills it, so it only ever holds the
     * beans from the most recent picker result.
     */
    private ArrayList<ApproverDataBean> mDataBeans = new ArrayList<ApproverDataBean>();//选择参与人员和部门时存储人员信息的ArrayList集合
    /**
     * Keeps the chosen participants between picker launches, keyed as in Bimp.mApproverDataBeans;
     * its insertion order decides the order of the names shown.
     */
    private LinkedHashMap<String, ApproverDataBean> mApproverData = new LinkedHashMap<String, ApproverDataBean>();
    public TextView anticipativetime;//预计完成时间
    private RelativeLayout relative;//预计完成时间的relative

    /**
     * 重写onAttach方法，强转得到当前activity，如果当前的activity不是OtherActivity则提示类型转换异常
     *
     * @param context 当前的上下文
     */
    @Override
    public void onAttach(Context context) {
        // The cast runs before super.onAttach, so a host that is not an OtherActivity fails here
        // with a ClassCastException.
        mActivity = (OtherActivity) context;
        super.onAttach(context);
    }

    /**
     * 加载布局
     *
     * @param inflater           加载布局的代表
     * @param container          Fragment所在的容器
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_* attributes are not resolved against
        // the container.
        View view = inflater.inflate(R.layout.fragment_other_departmentcooperation, null);
        // initId must run before onclick, because the listeners are attached to the fields that
        // initId assigns.
        initId(view);
        onclick(view);
        return view;
    }

    /**
     * 控件Id实例化
     *
     * @param view 布局加载转换器
     */
    private void initId(View view) {
        teamReasons = (EditText) view.findViewById(R.id.departmentcooperation_teamReasons_edit);
        teamDepartment_rela = (RelativeLayout) view.findViewById(R.id.departmentcooperation_teamDepartment_rela);
        teamDepartment = (TextView) view.findViewById(R.id.departmentcooperation_teamDepartment_text);
        teammatter = (EditText) view.findViewById(R.id.departmentcooperation_teammatter_edit);
        participationpeople_rela = (RelativeLayout) view.findViewById(R.id.departmentcooperation_participationpeople_rela);
        participationpeople = (TextView) view.findViewById(R.id.departmentcooperation_participationpeople_text);
        anticipativeaim = (EditText) view.findViewById(R.id.departmentcooperation_anticipativeaim_edit);
        relative = (RelativeLayout) view.findViewById(R.id.departmentcooperation_anticipativetime_relative);
        anticipativetime = (TextView) view.findViewById(R.id.departmentcooperation_anticipativetime);
    }

    /**
     * 监听方法
     *
     * @param view 布局加载转换器
     */
    private void onclick(View view) {
        //父滑动布局与子EditText滑动的功能
        teamReasons.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the enclosing scroll container from stealing moves while the finger is on
                // this EditText, so the text scrolls instead; ACTION_MASK strips pointer-index
                // bits before the compare.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                // Returning false lets the EditText still handle the event itself, such as focus
                // and cursor placement.
                return false;
            }
        });
        //父滑动布局与子EditText滑动的功能
        teammatter.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Same touch handling as teamReasons, for the matters field.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });
        //父滑动布局与子EditText滑动的功能
        anticipativeaim.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Same touch handling as teamReasons, for the target field.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });
        //预计完成时间
        relative.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                //隐藏输入法
                mActivity.imm.hideSoftInputFromWindow(
                        view.getWindowToken(), 0);
                // The activity's shared id is set to 16 here, while JHCUFragment sets 11 for its
                // own time row, so the value differs per caller.
                mActivity.id = 16;
                // A new popup is created on every click and replaces the one stored on the
                // activity.
                mActivity.mPopupWindow = new TimePopupWindow(
                        getActivity(), 0, "");
                mActivity.mPopupWindow.showAtLocation((View) getActivity().findViewById(R.id.activity_other_mian),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        //参照部门
        teamDepartment_rela.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(getActivity(),
                        DepartmentActivity.class);

                // Started from the fragment, so the result comes back to this fragment's
                // onActivityResult with code 1.
                startActivityForResult(intent, TEAMDEPARTMENTRELA);
            }
        });
        //参与人员
        participationpeople_rela.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(getActivity(),
                        ApproverActivity.class);
                // Copies the current selection into the emptied shared Bimp map before the picker
                // opens.
                Bimp.mApproverDataBeans.clear();
                // Seeds the picker with the current selection; when nothing has been chosen yet,
                // the picker starts from an empty map.
                if (mApproverData != null && mApproverData.size() != 0) {
                    Set<String> keySet = mApproverData.keySet();
                    for (String key : keySet) {
                        Bimp.mApproverDataBeans.put(key,
                                mApproverData.get(key));
                    }
                }
                // Request code 0 routes the result to setmDataBeans.
                startActivityForResult(intent, ParticipationpeopleRela);
            }
        });
    }

    /**
     * 选择参与人员之后将数据存入值mDataBeans中，并将选择的人员信息存入mApproverData全局变量中
     */
    private void setmDataBeans() {
        // The picker's map replaces the old selection entirely, so removing a person in the picker
        // also removes them here.
        mApproverData.clear();
        Set<String> keySet = Bimp.mApproverDataBeans.keySet();
        for (String key : keySet) {
            mApproverData.put(key, Bimp.mApproverDataBeans.get(key));
        }
        Iterator<Map.Entry<String, ApproverDataBean>> iter = mApproverData
                .entrySet().iterator();
        // The iterator walks mApproverData, not the Bimp map, so clearing Bimp here leaves it
        // intact; the next launch repopulates Bimp from mApproverData.
        Bimp.mApproverDataBeans.clear();
        if (mDataBeans != null) {
            mDataBeans.clear();
            while (iter.hasNext()) {
                Map.Entry<String, ApproverDataBean> entry = iter
                        .next();
                mDataBeans.add(entry.getValue());
            }
            String ss = "";//String拼接的临时字符串
            // Builds a name list with a trailing comma; for names A and B this gives "A,B,".
            for (int i = 0; i < mDataBeans.size(); i++) {
                ApproverDataBean bean = mDataBeans.get(i);
                String str = bean.getName();
                ss = ("" + (ss + str) + ",");
            }
            if (!ss.equals("")) {
                // Drops the final comma, turning "A,B," into "A,B"; an empty selection leaves the
                // text blank.
                String str = ss.substring(0, ss.length() - 1);
                participationpeople.setText(str);
            } else {
                participationpeople.setText("");
            }
        }
    }

    /**
     * 选择参照部门之后将数据存入值mDataBeans中
     */
    private void setDeparment() {
        // Reads Bimp.mDataBeanLists as filled by the department picker; unlike the participant
        // path, that map is not cleared here.
        Iterator<Map.Entry<String, ApproverDataBean>> iter = Bimp.mDataBeanLists
                .entrySet().iterator();

        if (mDataBeans != null) {
            mDataBeans.clear();
            while (iter.hasNext()) {

                Map.Entry<String, ApproverDataBean> entry = iter
                        .next();

                mDataBeans.add(entry.getValue());
            }
            String sss = "";//String拼接的临时字符串
            for (int i = 0; i < mDataBeans.size(); i++) {
                ApproverDataBean bean = mDataBeans.get(i);

                String strs = bean.getName();

                // Same joining as for participants: departments X and Y become "X,Y," and then
                // "X,Y" below.
                sss = (sss + strs) + ",";
            }
            if (!sss.equals("")) {
                String str = sss.substring(0, sss.length() - 1);
                teamDepartment.setText(str);
            } else {
                // No department chosen restores the required-choice placeholder text instead of a
                // blank.
                teamDepartment.setText("请选择(必选)");
            }
        }
    }

    /**
     * 重写onActivityResult方法
     *
     * @param requestCode 请求码
     * @param resultCode  Activity的返回值
     * @param data        意图
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled picker leaves both the selection and the
        // displayed text unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ParticipationpeopleRela:
                    setmDataBeans();
                    break;
                case TEAMDEPARTMENTRELA:
                    setDeparment();
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}

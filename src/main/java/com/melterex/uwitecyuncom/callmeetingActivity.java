/*
 * Collects approvers for a meeting in the shared Bimp.mApproverDataBeans collection. A grid tap at
 * the position equal to the collection's size opens ApproverActivity to add more, and a tap on any
 * other cell removes that entry. The collection is cleared on create and on back, so each visit
 * starts empty. onRestart reloads the adapter from it and enables the button and shows the hint
 * only when it holds entries.
 */
package com.melterex.uwitecyuncom;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melterex.uwitecyuncom.adapter.CallmeetingGridviewAdapter;
import com.melterex.uwitecyuncom.method.DemoHelper;
import com.melterex.uwitecyuncom.modle.ApproverDataBean;
import com.melterex.uwitecyuncom.rewriting.MyGridView;
import com.melterex.uwitecyuncom.util.Bimp;

import java.util.ArrayList;

public class callmeetingActivity extends Activity
{

    private LinearLayout back;
    private MyGridView callmeetinggridview;
    private Button button;
    private TextView hint;
    private TextView names;
    private ArrayList<ApproverDataBean> mDataBeans = new ArrayList<ApproverDataBean>();

    private CallmeetingGridviewAdapter mCallmeetingGridviewAdapter;
    private String loginid;
    private String login_name;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.callmeeting);
        back = (LinearLayout) this.findViewById(R.id.activity_callmeeting_linear);
        button = (Button) findViewById(R.id.callmeeting_button);
        callmeetinggridview = (MyGridView) findViewById(R.id.callmeeting_approver_gridview);
        names = (TextView) findViewById(R.id.callmeeting_Loginid);

        hint = (TextView) findViewById(R.id.callmeetinghint);
        // The current user's name, shown as the host.
        loginid = DemoHelper.getInstance().getCurrentUsernName();
        names.setText("主持人:" + loginid);
        // Stays disabled until onRestart finds at least one approver.
        button.setEnabled(false);
        // Clears selections left by an earlier visit so the grid starts empty.
        if (Bimp.mApproverDataBeans != null)
        {
            Bimp.mApproverDataBeans.clear();
        }
        onClick();
    }


    private void onClick()
    {

        back.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View arg0)
            {
                callmeetingActivity.this.onBackPressed();
            }
        });


        // A transparent selector removes the default highlight on a tapped cell.
        callmeetinggridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mCallmeetingGridviewAdapter = new CallmeetingGridviewAdapter(this);
        callmeetinggridview.setAdapter(mCallmeetingGridviewAdapter);
        callmeetinggridview.setOnItemClickListener(new OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int arg2, long arg3)
            {
                // With two approvers, positions 0 and 1 remove an entry and position 2 opens the
                // picker.
                if (arg2 == Bimp.mApproverDataBeans.size())
                {
                    Intent intent = new Intent(callmeetingActivity.this, ApproverActivity.class);
                    startActivity(intent);
                } else
                {
                    // The entry is removed by the key of the adapter's item at that position.
                    // setmDataBeans must then reload the adapter before notifyDataSetChanged, or
                    // the grid would still show the removed entry.
                    Bimp.mApproverDataBeans
                            .remove(mCallmeetingGridviewAdapter.getmDataBeans().get(arg2).getKey());
                    mCallmeetingGridviewAdapter.setmDataBeans();
                    mCallmeetingGridviewAdapter.notifyDataSetChanged();
                }

                // The hint is hidden and the button disabled once no approvers are left.
                if (Bimp.mApproverDataBeans.size() == 0)
                {
                    button.setEnabled(false);
                    hint.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onRestart()
    {
        mCallmeetingGridviewAdapter.setmDataBeans();
        mCallmeetingGridviewAdapter.notifyDataSetChanged();
        // Runs when returning from ApproverActivity, so additions made there show up here.
        if (Bimp.mApproverDataBeans.size() != 0)
        {
            button.setEnabled(true);
            hint.setVisibility(View.VISIBLE);
        } else
        {
            button.setEnabled(false);
            hint.setVisibility(View.GONE);
        }
        super.onRestart();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Cleared after leaving, so the next opening of this screen starts with no approvers.
        if (Bimp.mApproverDataBeans != null)
        {
            Bimp.mApproverDataBeans.clear();
        }
    }
}

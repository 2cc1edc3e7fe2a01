/*
 * Builds a form for creating a work plan or summary. Tapping a row sets the id field and opens a
 * bottom popup picker. The ConfirmaFirstEvent that EventBus then delivers to onEventMainThread is
 * written into the field that id names. A camera shot is saved with FileUtils and appended to the
 * shared static Bimp.tempSelectBitmap list, and the photo grid adapter is refreshed after each
 * shot and on restart. Submitting opens ChatActivity with the username from the launching intent
 * or, when none came, with the group whose description contains "all".
 */
package com.melterex.uwitecyuncom;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.adapter.PhotoGridViewAdapter;
import com.melterex.uwitecyuncom.im.ChatActivity;
import com.melterex.uwitecyuncom.im.CustomConfig;
import com.melterex.uwitecyuncom.method.IhgchkPopupWindow;
import com.melterex.uwitecyuncom.method.TimePopupWindow;
import com.melterex.uwitecyuncom.modle.ConfirmaFirstEvent;
import com.melterex.uwitecyuncom.util.Bimp;
import com.melterex.uwitecyuncom.util.FileUtils;
import com.melterex.uwitecyuncom.util.ImageItem;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述:创建工作计划
 */

public class WorkPlanActivity extends Activity
{

    @ViewInject(R.id.activity_workplan_linear)
    private LinearLayout back;

    @ViewInject(R.id.activity_workplan_collect)
    private TextView submit;

    @ViewInject(R.id.workplan_title)
    private RelativeLayout title;

    @ViewInject(R.id.workplan_text)
    private TextView type;

    @ViewInject(R.id.workplan_department)
    private RelativeLayout department;

    @ViewInject(R.id.workplan_department_text)
    private TextView department_name;

    @ViewInject(R.id.activity_workplan_relative)
    private RelativeLayout relative;

    @ViewInject(R.id.activity_workplan_select)
    private EditText select_name;

    @ViewInject(R.id.workplan_date_relative)
    private RelativeLayout date_relative;

    @ViewInject(R.id.workplan_start_relative)
    private RelativeLayout start_relative;

    @ViewInject(R.id.workplan_end_relative)
    private RelativeLayout end_relative;

    @ViewInject(R.id.workplan_photograph)
    private ImageView photograph;

    @ViewInject(R.id.workplan_select)
    private TextView qingxz;

    @ViewInject(R.id.workplan_date_time)
    private TextView date_time;

    @ViewInject(R.id.workplan_start_data)
    private TextView start_data;

    @ViewInject(R.id.workplan_end_data)
    private TextView end_data;

    @ViewInject(R.id.activity_workplan_content)
    private EditText content;


    /**
     * Used to hide the soft keyboard before each popup or the camera is opened.
     */
    private InputMethodManager imm;
    /**
     * The inflated root layout, kept so its window token can be passed to hideSoftInputFromWindow.
     */
    private View view;

    /**
     * The list picker shown last, replaced on every tap of the type, search or department row;
     * onEventMainThread dismisses it when id is 1, 2 or 3, so it must have been created before
     * such an event arrives.
     */
    IhgchkPopupWindow mIhgchkPopupWindow;
    /**
     * The time picker shown last, replaced on every date, start or end row tap and dismissed by
     * onEventMainThread when id is 4, 5 or 6.
     */
    TimePopupWindow mPopupWindow;

    /**
     * Plan types offered by the type picker; onEventMainThread compares the returned text against
     * these exact strings to choose which date rows to show, so a change here needs the same
     * change there.
     */
    private String[] str = {"日计划", "周计划", "月总结", "项目总结"};

    private List<String> list = new ArrayList<String>();
    /**
     * Ten sample entries, 示例单位0 through 示例单位9, that the search row filters.
     */
    private List<String> list2 = new ArrayList<String>();
    /**
     * Matches from list2 for the current search text; cleared at the start of every search so
     * results from earlier searches do not pile up.
     */
    private List<String> data = new ArrayList<String>();
    /**
     * Five sample entries, 示例单位0 through 示例单位4, offered by the department picker.
     */
    private List<String> list3 = new ArrayList<String>();

    private String select_names;


    /**
     * 添加图片
     */
    @ViewInject(R.id.workplan_noScrollgridview)
    private GridView noScrollgridview;

    /**
     * Shows the photos in the shared Bimp.tempSelectBitmap list; notifyDataSetChanged is called
     * after every change to that list.
     */
    private PhotoGridViewAdapter adapter;
    /**
     * Request code for the camera intent, matched in onActivityResult.
     */
    private static final int TAKE_PICTURE = 0x000001;
    /**
     * Username from the "toChatUsername" extra; when it is null, submit sends to the "all" group
     * instead of a single user.
     */
    private String clientUsername;

    /**
     * Which field the next ConfirmaFirstEvent fills: 1 type, 2 search box, 3 department, 4 date, 5
     * start, 6 end; while it is still 0 no row was tapped and the event changes nothing.
     */
    private int id;

    /**
     * Passed as the CustomConfig.FROM_WITCH_CHAT extra on both submit paths.
     */
    private int PIC1_CHAT = 5;

    /**
     * Id of the group whose description contains "all"; stays null when no group matches, and that
     * null is then passed as the userId extra on submit.
     */
    private String all;
    private String server;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = getLayoutInflater();
        view = inflater.inflate(R.layout.activity_workplan, null);
        setContentView(view);
        // Must run after setContentView because it looks up every @ViewInject id in that layout;
        // initData and onclick need these fields non-null.
        ViewUtils.inject(this);

        // Copies the four plan types into list for the picker.
        for (int i = 0; i < str.length; i++)
        {
            list.add(str[i]);
        }

        for (int i = 0; i < 10; i++)
        {
            list2.add("示例单位" + i);
        }

        for (int i = 0; i < 5; i++)
        {
            list3.add("示例单位" + i);
        }


        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Registers onEventMainThread for ConfirmaFirstEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);


        //-----------------接收用户名------------------
        initData();
        // Read before onclick runs, so the submit handler sees the final value.
        Intent intent = getIntent();
        clientUsername = intent.getStringExtra("toChatUsername");

        //获取所用的群聊id
        List<EMGroup> grouplist = EMClient.getInstance().groupManager().getAllGroups();
        // Each group is checked in turn; when several descriptions match, the last match wins
        // because every match overwrites the field.
        for (int i = 0; i < grouplist.size(); i++)
        {
            String descr = grouplist.get(i).getDescription();
            // Because of the else-if, a description containing both "all" and "server" sets only
            // all; groups with a null description are skipped.
            if (descr != null && descr.contains("all"))
            {
                all = grouplist.get(i).getGroupId();
                Log.i("FFF", "all ---- " + all);
            } else if (descr != null && descr.contains("server"))
            {
                server = grouplist.get(i).getGroupId();
                Log.i("FFF", "server ---- " + server);
            }
        }
        //---------------------------------------------
        onclick();

    }

    /**
     * Binds the photo grid to its adapter and opens GalleryActivity on a cell tap.
     */
    private void initData()
    {
        adapter = new PhotoGridViewAdapter(this);
        adapter.notifyDataSetChanged();
        noScrollgridview.setAdapter(adapter);
        noScrollgridview.setOnItemClickListener(new OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
            {
                Intent intent = new Intent(WorkPlanActivity.this, GalleryActivity.class);
                intent.putExtra("position", "1");
                // The tapped grid position, so tapping the third cell passes 2.
                intent.putExtra("ID", arg2);
                startActivity(intent);
            }
        });
    }

    /**
     * Attaches every row, button and field listener; onCreate calls it after injection and after
     * the group scan.
     */
    private void onclick()
    {
        back.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View arg0)
            {
                onBackPressed();
            }
        });


        submit.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View arg0)
            {
                // With a username, the chat opens with id extra 1 and this form finishes; without
                // one, it opens with chatType 2 for the "all" group and id extra 10, and this form
                // stays on the back stack.
                if (clientUsername != null)
                {
                    Intent intent = new Intent();
                    intent.putExtra("userId", clientUsername);
                    intent.putExtra(CustomConfig.FROM_WITCH_CHAT, PIC1_CHAT);
                    intent.putExtra("id", 1);
                    intent.setClass(WorkPlanActivity.this, ChatActivity.class);
                    startActivity(intent);
                    finish();
                } else
                {
                    Intent intent = new Intent();
                    intent.putExtra("userId", all);
                    intent.putExtra("chatType", 2);
                    intent.putExtra(CustomConfig.FROM_WITCH_CHAT, PIC1_CHAT);
                    intent.putExtra("id", 10);
                    intent.setClass(WorkPlanActivity.this, ChatActivity.class);
                    startActivity(intent);
                }

            }

        });

        title.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View arg0)
            {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // Set before the popup opens so the reply is routed to the type label.
                id = 1;
                mIhgchkPopupWindow = new IhgchkPopupWindow(WorkPlanActivity.this, list);
                // 显示窗口
                mIhgchkPopupWindow.showAtLocation((View) findViewById(R.id.activity_workplan_mian), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
            }
        });


        department.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View arg0)
            {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                id = 3;
                mIhgchkPopupWindow = new IhgchkPopupWindow(WorkPlanActivity.this, list3);
                // 显示窗口
                mIhgchkPopupWindow.showAtLocation((View) findViewById(R.id.activity_workplan_mian), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置

            }
        });

        relative.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View arg0)
            {

                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                data.clear();
                id = 2;
                // The trimmed text filters list2 by substring match: typing "3" leaves only 示例单位3,
                // typing "示例" keeps all ten, and empty text shows the full list.
                select_names = select_name.getText().toString().trim();
                if (select_names.equals("") || select_names == null)
                {
                    mIhgchkPopupWindow = new IhgchkPopupWindow(WorkPlanActivity.this, list2);
                } else
                {
                    for (int i = 0; i < list2.size(); i++)
                    {
                        String ss = list2.get(i);
                        if (ss.indexOf(select_names) != -1)
                        {
                            data.add(ss);
                        }
                    }
                    // When nothing matches, the picker receives an empty list.
                    mIhgchkPopupWindow = new IhgchkPopupWindow(WorkPlanActivity.this, data);
                }
                // 显示窗口
                mIhgchkPopupWindow.showAtLocation((View) findViewById(R.id.activity_workplan_mian), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置

            }
        });

        select_name.setOnTouchListener(new OnTouchListener()
        {

            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event)
            {
                // Stops the parent from taking over the gesture while the finger is down, so a
                // drag scrolls this field instead; it is released on ACTION_UP. Returning false
                // lets the EditText still handle the touch itself.
                v.getParent().requestDisallowInterceptTouchEvent(true);

                // Masking with ACTION_MASK strips the pointer index bits, so multi-touch actions
                // still compare equal to ACTION_UP.
                switch (event.getAction() & MotionEvent.ACTION_MASK)
                {

                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });


        select_name.addTextChangedListener(new TextWatcher()
        {

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3)
            {

                if (s.toString().equals(""))
                {
                    // 0 is View.VISIBLE and 8 is View.GONE: the qingxz prompt shows only while the
                    // search box is empty.
                    qingxz.setVisibility(0);
                } else
                {
                    qingxz.setVisibility(8);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
            {
            }

            @Override
            public void afterTextChanged(Editable arg0)
            {
            }
        });


        date_relative.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // The three time rows build identical pickers; only id differs, and that decides
                // which label receives the result.
                id = 4;
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                mPopupWindow = new TimePopupWindow(WorkPlanActivity.this, 0, "");
                // 显示窗口
                mPopupWindow.showAtLocation((View) findViewById(R.id.activity_workplan_mian), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
            }
        });

        start_relative.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                id = 5;
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                mPopupWindow = new TimePopupWindow(WorkPlanActivity.this, 0, "");
                // 显示窗口
                mPopupWindow.showAtLocation((View) findViewById(R.id.activity_workplan_mian), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
            }
        });

        end_relative.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                id = 6;
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                mPopupWindow = new TimePopupWindow(WorkPlanActivity.this, 0, "");
                // 显示窗口
                mPopupWindow.showAtLocation((View) findViewById(R.id.activity_workplan_mian), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
            }
        });


        // 拍照
        photograph.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View arg0)
            {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // The keyboard is hidden first so it is not left open over the camera.
                photo();
            }

        });

        // 多行文本编辑区域
        content.setOnTouchListener(new OnTouchListener()
        {

            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event)
            {
                v.getParent().requestDisallowInterceptTouchEvent(true);

                switch (event.getAction() & MotionEvent.ACTION_MASK)
                {

                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });
    }

    @Override
    protected void onRestart()
    {
        // Refreshes the grid from the shared photo list, which other screens can change while this
        // one is stopped.
        adapter.notifyDataSetChanged();
        super.onRestart();
    }


    public void photo()
    {
        // No EXTRA_OUTPUT is given, so the camera returns only a small bitmap in the "data" extra,
        // which onActivityResult reads.
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
            case TAKE_PICTURE:
                // A new shot is kept only when fewer than nine photos are held and the camera
                // reported RESULT_OK; a cancelled shot adds nothing.
                if (Bimp.tempSelectBitmap.size() < 9 && resultCode == RESULT_OK)
                {
                    // The current time in milliseconds is the saved file's name.
                    String fileName = String.valueOf(System.currentTimeMillis());
                    Bitmap bm = (Bitmap) data.getExtras().get("data");
                    FileUtils.saveBitmap(bm, fileName);

                    ImageItem takePhoto = new ImageItem();
                    takePhoto.setBitmap(bm);
                    // Appended to the shared list that the grid adapter shows, then the grid is
                    // redrawn.
                    Bimp.tempSelectBitmap.add(takePhoto);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        // Clears the shared photo list so the next form starts with no photos.
        if (Bimp.tempSelectBitmap != null)
        {
            Log.i("FFF", "finish");
            Bimp.tempSelectBitmap.clear();
        }
        finish();
        super.onBackPressed();
    }

    // This method will be called when a ConfirmaFirstEvent is posted
    public void onEventMainThread(ConfirmaFirstEvent event)
    {
        // A non-empty reply fills the field chosen by id and closes that popup; an empty reply
        // only closes it.
        String msg = event.getNumber();
        if (!msg.equals(""))
        {
            if (id == 1)
            {
                type.setText(msg);
                // 日计划 shows the single date row; the other three types hide it and show the start
                // and end rows. Text matching none of the four leaves visibility unchanged.
                if (msg.equals("日计划"))
                {
                    date_relative.setVisibility(View.VISIBLE);
                    start_relative.setVisibility(View.GONE);
                    end_relative.setVisibility(View.GONE);
                } else if (msg.equals("周计划"))
                {
                    date_relative.setVisibility(View.GONE);
                    start_relative.setVisibility(View.VISIBLE);
                    end_relative.setVisibility(View.VISIBLE);
                } else if (msg.equals("月总结"))
                {
                    date_relative.setVisibility(View.GONE);
                    start_relative.setVisibility(View.VISIBLE);
                    end_relative.setVisibility(View.VISIBLE);
                } else if (msg.equals("项目总结"))
                {
                    date_relative.setVisibility(View.GONE);
                    start_relative.setVisibility(View.VISIBLE);
                    end_relative.setVisibility(View.VISIBLE);
                }
                mIhgchkPopupWindow.dismiss();
            } else if (id == 2)
            {
                select_name.setText(msg);
                mIhgchkPopupWindow.dismiss();
            } else if (id == 3)
            {
                department_name.setText(msg);
                mIhgchkPopupWindow.dismiss();
            } else if (id == 4)
            {
                date_time.setText(msg);
                mPopupWindow.dismiss();
            } else if (id == 5)
            {
                start_data.setText(msg);
                mPopupWindow.dismiss();
            } else if (id == 6)
            {
                end_data.setText(msg);
                mPopupWindow.dismiss();
            }
        } else
        {
            // An empty reply still closes the popup that id names, so the picker does not stay on
            // screen.
            if (id == 1)
            {
                mIhgchkPopupWindow.dismiss();
            } else if (id == 2)
            {
                mIhgchkPopupWindow.dismiss();
            } else if (id == 3)
            {
                mIhgchkPopupWindow.dismiss();
            } else if (id == 4)
            {
                mPopupWindow.dismiss();
            } else if (id == 5)
            {
                mPopupWindow.dismiss();
            } else if (id == 6)
            {
                mPopupWindow.dismiss();
            }
        }

    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Stops EventBus from delivering events to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }


}

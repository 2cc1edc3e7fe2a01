/*
 * Builds a delivery form hosted by PurchasingManagementActivity, with two growable lists of
 * ReimburseDataBean rows, two photo grids fed by camera captures and a notes field. The first list
 * holds per-item delivery fields. The second holds a name, a budget, a purchase quantity and a
 * computed surplus. Each row view stores its 1-based row number in minEms, and the focus, delete
 * and picker listeners read it back to find their row. Typed values reach mListadapter or
 * mListadapter2 when a field loses focus, while mList and mList2 set the row count and the text
 * shown on bind.
 */
package com.melterex.uwitecyuncom.fragment.purchasingmanagement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.GalleryActivity;
import com.melterex.uwitecyuncom.PurchasingManagementActivity;
import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.ReimburseActivity;
import com.melterex.uwitecyuncom.adapter.PhotoBillGridViewAdapter;
import com.melterex.uwitecyuncom.adapter.PhotoGridViewAdapter;
import com.melterex.uwitecyuncom.method.IhgchkPopupWindow;
import com.melterex.uwitecyuncom.method.TimePopupWindow;
import com.melterex.uwitecyuncom.modle.ReimburseDataBean;
import com.melterex.uwitecyuncom.rewriting.MyGridView;
import com.melterex.uwitecyuncom.rewriting.MyListView;
import com.melterex.uwitecyuncom.util.Bimp;
import com.melterex.uwitecyuncom.util.FileUtils;
import com.melterex.uwitecyuncom.util.ImageItem;
import com.melterex.uwitecyuncom.utils.FORMUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DeliveryScheduleFragment extends Fragment{
    /**
     * Root view inflated in onCreateView. The picker popups are anchored to it, and its window
     * token is used to hide the soft keyboard.
     */
    private View view;
    private EditText notes;

    /**
     * Tapping one of these layouts appends an empty row to the matching list: the first layout
     * feeds mList, the second feeds mList2.
     */
    private LinearLayout addDetailProcess;
    private LinearLayout addDetailProcess2;

    /**
     * List view for the first set of rows. Its adapter reads mList for both the row count and the
     * text it shows.
     */
    private MyListView function_addDetailProcess;
    public DeliveryScheduleAdapter mAdapter;
 /**
  * List view for the second set of rows, backed by mList2 and mListadapter2.
  */
 private MyListView function_addDetailProcess2;
    public DeliveryScheduleAdapter2 mAdapter2;

    /**
     * Inside each adapter, the adapter's own list2 shadows this fragment-level list.
     */
    private List<String>list2=new ArrayList<>();

    /**
     * Shared filter result. Each picker click clears it, refills it with the sample labels that
     * contain the typed text, and hands it to a new popup.
     */
    private List<String>data=new ArrayList<>();
    private ArrayList<String>mDataBeans=new ArrayList<>();
    /**
     * Rows that set the first list's length and supply the text for select_name, supplier_name and
     * time on every bind. mList2 plays the same role for the second list.
     */
    public List<ReimburseDataBean>mList=new ArrayList<>();
    public List<ReimburseDataBean>mList2=new ArrayList<>();
    /**
     * Beans that receive the values typed into the first list, written at the row's index when a
     * field loses focus. Every add and every delete touches both mList and this list, so index i
     * names the same row in each. mListadapter2 pairs with mList2 in the same way.
     */
    public List<ReimburseDataBean> mListadapter=new ArrayList<ReimburseDataBean>();
    public List<ReimburseDataBean> mListadapter2=new ArrayList<ReimburseDataBean>();
    /**
     * Each map goes from a zero-based row index to the view that last held that field for the row.
     * A map is filled when its field loses focus and read by the delete handler. The first list
     * uses the maps up to deliveryman, and the second list uses the maps ending in 2.
     */
    private ConcurrentHashMap<Integer,Object> mapObjselect_name;
    private ConcurrentHashMap<Integer,Object> mapObjmaterials;
    private ConcurrentHashMap<Integer,Object> mapObjnumbers;
    private ConcurrentHashMap<Integer,Object> mapObjspecifications;
    private ConcurrentHashMap<Integer,Object> mapObjquality;
    private ConcurrentHashMap<Integer,Object> mapObjsupplier_name;
    private ConcurrentHashMap<Integer,Object> mapObjtime;
    private ConcurrentHashMap<Integer,Object> mapObjdeliveryman;
    private ConcurrentHashMap<Integer,Object> mapObjselect_name2;
    private ConcurrentHashMap<Integer,Object> mapObjbudget2;
    private ConcurrentHashMap<Integer,Object> mapObjpurchase_quantity2;
    private ConcurrentHashMap<Integer,Object> mapObjsurplus2;
    /**
     * A new popup is created on every picker click and replaces the one held here. It is shown at
     * the bottom centre of the fragment view.
     */
    public TimePopupWindow mPopupWindow;
    public IhgchkPopupWindow mIhgchkPopupWindow;
    /**
     * Row of the last picker click in the second list. The first adapter writes its own pos field,
     * which shadows this one inside that adapter.
     */
    public int pos;
    /**
     * Says which grid the pending camera capture belongs to: 1 for the quality grid, 2 for the
     * procurement grid. The photo buttons set it and onActivityResult reads it.
     */
    public int num;
    private String select_names;
    private PurchasingManagementActivity mActivity;
    private ImageView quality_photograph;
    /**
     * Adapter for the quality photo grid, redrawn after each accepted capture. billadapter does
     * the same for the procurement grid.
     */
    public PhotoGridViewAdapter adapter;
    private MyGridView quality_noScrollgridview;


    private ImageView procurement_photograph;
    public PhotoBillGridViewAdapter billadapter;
    private MyGridView procurement_noScrollgridview;

    /**
     * Request code passed to startActivityForResult and matched in onActivityResult.
     */
    private static final int TAKE_PICTURE = 1;
    @Override
    public void onAttach(Context context) {

        // Throws ClassCastException unless the host activity is a PurchasingManagementActivity.
        // The adapters later use that activity's imm and id fields.
        this.mActivity=(PurchasingManagementActivity) context;
        super.onAttach(context);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout root's own layout params are not resolved against a
        // container.
        view=inflater.inflate(R.layout.fragment_deliveryschedule,null);
        // The maps are created anew with every view, so a new view starts with no saved row views.
        mapObjselect_name =  new ConcurrentHashMap<Integer,Object>();
        mapObjmaterials =  new ConcurrentHashMap<Integer,Object>();
        mapObjnumbers =  new ConcurrentHashMap<Integer,Object>();
        mapObjspecifications =  new ConcurrentHashMap<Integer,Object>();
        mapObjquality =  new ConcurrentHashMap<Integer,Object>();
        mapObjsupplier_name =  new ConcurrentHashMap<Integer,Object>();
        mapObjtime=  new ConcurrentHashMap<Integer,Object>();
        mapObjdeliveryman =  new ConcurrentHashMap<Integer,Object>();
        mapObjselect_name2 =  new ConcurrentHashMap<Integer,Object>();
        mapObjbudget2 =  new ConcurrentHashMap<Integer,Object>();
        mapObjpurchase_quantity2 =  new ConcurrentHashMap<Integer,Object>();
        mapObjsurplus2 =  new ConcurrentHashMap<Integer,Object>();


        // Order matters here. initData and initPhoto set adapters on views that initId must
        // already have found, and onclick attaches listeners to those same views.
        initId();
        initData();
        initPhoto();
        onclick();
        return  view;
    }

    private void initId() {

        function_addDetailProcess= (MyListView) view.findViewById(R.id.deliveryschedule_function_addDetailProcess);
        addDetailProcess=(LinearLayout)view.findViewById(R.id.deliveryschedule_addDetailProcess);
        quality_photograph=(ImageView)view.findViewById(R.id.deliveryschedule_quality_photograph);
        quality_noScrollgridview=(MyGridView)view.findViewById(R.id.deliveryschedule_quality_noScrollgridview);
        notes=(EditText)view.findViewById(R.id.activity_deliveryschedule_notes);
        procurement_photograph=(ImageView)view.findViewById(R.id.deliveryschedule_procurement_contract_photograph);
        procurement_noScrollgridview=(MyGridView)view.findViewById(R.id.deliveryschedule_procurement_contract_noScrollgridview);

        function_addDetailProcess2= (MyListView) view.findViewById(R.id.deliveryschedule_function_addDetailProcess2);
        addDetailProcess2=(LinearLayout)view.findViewById(R.id.deliveryschedule_addDetailProcess2);

    }
    private void initData() {
        // Starts each list with exactly one empty row. mList and mList2 are cleared first, so a
        // recreated view does not keep earlier rows. Each seed bean gets a partner bean in the
        // matching adapter list.
        if (mList.size()!=0&&mList!=null)
        {
            mList.clear();
        }
        if (mList2.size()!=0&&mList2!=null)
        {
            mList2.clear();
        }
        ReimburseDataBean bean=new ReimburseDataBean();
        if (mList!=null)
        {
            mList.clear();
        }
        mList.add(bean);
        ReimburseDataBean mBean2=new ReimburseDataBean();
        mListadapter.add(mBean2);
        // Each adapter is built after its list is seeded, so its first getCount already sees one
        // row.
        mAdapter=new DeliveryScheduleAdapter(getActivity());
        function_addDetailProcess.setAdapter(mAdapter);


        ReimburseDataBean data=new ReimburseDataBean();
        if (mList2!=null)
        {
            mList2.clear();
        }
        mList2.add(data);
        ReimburseDataBean data2=new ReimburseDataBean();
        mListadapter2.add(data2);
        mAdapter2=new DeliveryScheduleAdapter2(getActivity());
        function_addDetailProcess2.setAdapter(mAdapter2);

    }

    /**
     * Binds both photo grids to their adapters. Tapping a thumbnail opens GalleryActivity with a
     * "position" extra that tells the grids apart ("1" for quality, "11" for procurement) and the
     * tapped index in "ID".
     */
    private void initPhoto() {
        adapter=new PhotoGridViewAdapter(getActivity());
        adapter.notifyDataSetChanged();
        quality_noScrollgridview.setAdapter(adapter);
        quality_noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
                Intent mIntent = new Intent(getActivity(), GalleryActivity.class);
                mIntent.putExtra("position", "1");
                mIntent.putExtra("ID", position);
                startActivity(mIntent);
            }
        });
        billadapter=new PhotoBillGridViewAdapter(getActivity());
        billadapter.notifyDataSetChanged();
        procurement_noScrollgridview.setAdapter(billadapter);
        procurement_noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
                Intent mIntent = new Intent(getActivity(), GalleryActivity.class);
                mIntent.putExtra("position", "11");
                mIntent.putExtra("ID", position);
                startActivity(mIntent);
            }
        });
    }

    private void onclick() {
        // Keeps the gesture on the notes field. Every event asks the parent not to intercept,
        // ACTION_UP gives control back, and returning false leaves normal text handling to the
        // EditText. This stops an enclosing scroll container from taking drags meant for the
        // field.
        notes.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });
        notes.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });

        // Adds one bean to mList and one to mListadapter so their indexes stay paired, then
        // redraws. The new row's index is mList.size()-1 and it gets a delete button, because only
        // row 0 hides it.
        addDetailProcess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReimburseActivity.ReimburseAdapter.Holder holder = (ReimburseActivity.ReimburseAdapter.Holder) view.getTag();
                ReimburseDataBean bean=new ReimburseDataBean();
                mList.add(bean);
                ReimburseDataBean mBean2=new ReimburseDataBean();
                mListadapter.add(mBean2);
                mAdapter.notifyDataSetChanged();
            }
        });


        // Same paired append for the second list, on mList2 and mListadapter2.
        addDetailProcess2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ReimburseDataBean data=new ReimburseDataBean();
                mList2.add(data);
                ReimburseDataBean data2=new ReimburseDataBean();
                mListadapter2.add(data2);
                mAdapter2.notifyDataSetChanged();
            }
        });

        // Sets num to 1 before the camera starts, so the result lands in the quality grid. The
        // procurement button below sets 2 instead.
        quality_photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                num=1;
                // The fragment root is named explicitly because the click parameter called view
                // shadows the field inside this listener.
                mActivity.imm.hideSoftInputFromWindow(DeliveryScheduleFragment.this.view.getWindowToken(), 0);
                photo();
            }
        });


        procurement_photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                num=2;
                mActivity.imm.hideSoftInputFromWindow(DeliveryScheduleFragment.this.view.getWindowToken(), 0);
                photo();
            }
        });
    }


    /**
     * Starts the system camera without an output URI. The result therefore carries only a small
     * thumbnail Bitmap in its "data" extra, which onActivityResult reads.
     */
    public void photo()
    {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        startActivityForResult(openCameraIntent, TAKE_PICTURE);

    }

    /**
     * Routes a finished capture by num. The thumbnail is saved under a file name made of the
     * digits of System.currentTimeMillis(), wrapped in an ImageItem and appended to the grid's
     * Bimp list, and then the grid is redrawn. The quality grid uses Bimp.tempSelectBitmap and the
     * procurement grid uses Bimp.billtempSelectBitmap. Other request codes are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case TAKE_PICTURE:
                if (num==1)
                {
                    // A cancelled capture adds nothing.
                    // Each grid keeps at most nine photos: a photo is accepted while the list
                    // holds 8 or fewer, and a tenth is dropped.
                    if (Bimp.tempSelectBitmap.size() < 9 && resultCode == Activity.RESULT_OK) {
                        String fileName = String.valueOf(System.currentTimeMillis());
                        Bitmap bm = (Bitmap) data.getExtras().get("data");
                        FileUtils.saveBitmap(bm, fileName);

                        ImageItem takePhoto = new ImageItem();
                        takePhoto.setBitmap(bm);
                        Bimp.tempSelectBitmap.add(takePhoto);
                        adapter.notifyDataSetChanged();
                    }
                }else if (num==2)
                {
                    // The procurement branch applies the same cap and result check to its own list
                    // and adapter.
                    if (Bimp.billtempSelectBitmap.size() < 9 && resultCode == Activity.RESULT_OK) {
                        String fileName = String.valueOf(System.currentTimeMillis());
                        Bitmap bm = (Bitmap) data.getExtras().get("data");
                        FileUtils.saveBitmap(bm, fileName);

                        ImageItem takePhoto = new ImageItem();
                        takePhoto.setBitmap(bm);
                        Bimp.billtempSelectBitmap.add(takePhoto);
                        billadapter.notifyDataSetChanged();
                    }
                }

                break;

        }
    }


    /**
     * Adapter for the first list. Each row binds a numbered heading, a delete button, the editable
     * fields, two filtered pickers and a time popup. Values reach mListadapter on focus loss, and
     * rows leave through the delete button. The constructor fills list2 with ten sample labels, a
     * fixed prefix followed by 0 to 9, which the pickers filter.
     */
    public  class DeliveryScheduleAdapter extends BaseAdapter {
        private List<String>list2=new ArrayList<String>();
        private LayoutInflater inflater;
        private Context context;
        /**
         * Row of the last picker click in this list. It shadows the fragment's pos inside this
         * adapter.
         */
        public int pos;

        public DeliveryScheduleAdapter(Context context)
        {
            this.context=context;
            inflater=LayoutInflater.from(context);
            for (int i=0;i<10;i++)
            {
                list2.add("示例供应商"+i);
            }
        }
        @Override
        public int getCount() {
            // The row count comes from mList alone; mListadapter only stores values.
            return mList==null&&mList.size()==0?0:mList.size();
        }

        @Override
        public ReimburseDataBean getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }
        @Override
        public View getView(final int position,View view, ViewGroup viewGroup) {
            Holder holder=null;
            if (view==null)
            {
                // The holder id falls between 3333383 and 3333432: Math.random()*50+50 lies in
                // [50,100), truncates to 50..99, and 3333333 is added.
                holder=new Holder((int)(Math.random()*50+50)+3333333);
                // A row view is inflated only when none is offered for reuse. ViewUtils fills the
                // holder's @ViewInject fields from it, and the holder travels in the view's tag.
                view=inflater.inflate(R.layout.fragment_deliveryschedule_listview,null);
                ViewUtils.inject(holder,view);
                view.setTag(holder);

            }else{
                holder=(Holder)view.getTag();
            }


            // Row 0 hides its delete button, so the first row can never be removed and the list
            // keeps at least one row. Every row view stores position+1 in minEms: the third row
            // stores 3, and listeners subtract 1 to get index 2. This is rewritten on each bind
            // because reused views move between rows.
            if (position==0) {
                holder.delete.setVisibility(View.GONE);
                holder.funddetails.setText("资金明细(" + (position +1) + ")");
                holder.delete.setMinEms(position+1);
                holder.select_name.setMinEms(position+1);
                holder.materials.setMinEms(position+1);
                holder.numbers.setMinEms(position+1);
                holder.specifications.setMinEms(position+1);
                holder.quality.setMinEms(position+1);
                holder.supplier_name.setMinEms(position+1);
                holder.time.setMinEms(position+1);
                holder.deliveryman.setMinEms(position+1);
            }else {
                holder.delete.setVisibility(View.VISIBLE);
                holder.funddetails.setText("资金明细(" + (position + 1) + ")");
                holder.delete.setMinEms(position+1);
                holder.select_name.setMinEms(position+1);
                holder.materials.setMinEms(position+1);
                holder.numbers.setMinEms(position+1);
                holder.specifications.setMinEms(position+1);
                holder.quality.setMinEms(position+1);
                holder.supplier_name.setMinEms(position+1);
                holder.time.setMinEms(position+1);
                holder.deliveryman.setMinEms(position+1);
            }
            // Reads the row index back from the button's own minEms and fetches that row's saved
            // views from each map. Each view is passed with its map and the clicked view to
            // FORMUtils. The row is then dropped from mList by the bound position and from
            // mListadapter by the stored index. Both equal the same number, because minEms was set
            // to position+1.
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EditText cl=(EditText) mapObjselect_name.get(((TextView)view.getTouchables().get(0)).getMinEms()-1);
                    EditText bw=(EditText) mapObjmaterials.get(((TextView)view.getTouchables().get(0)).getMinEms()-1);
                    EditText nb=(EditText) mapObjnumbers.get(((TextView)view.getTouchables().get(0)).getMinEms()-1);
                    EditText xh=(EditText) mapObjspecifications.get(((TextView)view.getTouchables().get(0)).getMinEms()-1);
                    EditText zl=(EditText) mapObjquality.get(((TextView)view.getTouchables().get(0)).getMinEms()-1);
                    EditText gy=(EditText) mapObjsupplier_name.get(((TextView)view.getTouchables().get(0)).getMinEms()-1);
                    TextView sj=(TextView) mapObjtime.get(((TextView)view.getTouchables().get(0)).getMinEms()-1);
                    EditText ps=(EditText) mapObjdeliveryman.get(((TextView)view.getTouchables().get(0)).getMinEms()-1);
                    FORMUtils.attEditTextSetValue(cl,mapObjselect_name,view);
                    FORMUtils.attEditTextSetValue(bw,mapObjmaterials,view);
                    FORMUtils.attEditTextSetValue(nb,mapObjnumbers,view);
                    FORMUtils.attEditTextSetValue(xh,mapObjspecifications,view);
                    FORMUtils.attEditTextSetValue(zl,mapObjquality,view);
                    FORMUtils.attEditTextSetValue(gy,mapObjsupplier_name,view);
                    FORMUtils.attTextViewSetValue(sj,mapObjtime,view);
                    FORMUtils.attEditTextSetValue(ps,mapObjdeliveryman,view);
                    mList.remove(position);
                    mListadapter.remove(((TextView)view.getTouchables().get(0)).getMinEms()-1);
                    notifyDataSetChanged();
                }
            });
            holder.select_name.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.toString().equals("")) {
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // The holder is stored on the field so its focus listener can reach the row's views
            // through the tag.
            holder.select_name.setTag(holder);
            // On focus loss, the field's view is recorded in mapObjselect_name under its
            // zero-based row, and its text is copied into the matching mListadapter bean. The size
            // check skips a row that has no bean at that index. materials, numbers,
            // specifications, quality, supplier_name and deliveryman below follow the same steps
            // with their own map and setter.
            holder.select_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    Holder holder = (Holder) v.getTag();
                    if (!hasFocus) {
                        // The first touchable view is cast to EditText, and its minEms gives the
                        // row this value belongs to.
                        EditText cl= (EditText) v.getTouchables().get(0);
                        mapObjselect_name.put(cl.getMinEms()-1,cl);
                        if (cl.getMinEms()-1<mListadapter.size()) {
                            mListadapter.get(cl.getMinEms()-1).setSelect_name(cl.getText().toString());
                        }
                    }
                }
            });
            holder.materials.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.toString().equals("")) {
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            holder.materials.setTag(holder);
            holder.materials.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    Holder holder = (Holder) v.getTag();
                    if (!hasFocus) {
                        EditText bw= (EditText) v.getTouchables().get(0);
                        mapObjmaterials.put(bw.getMinEms()-1,bw);
                        if (bw.getMinEms()-1<mListadapter.size()) {
                            mListadapter.get(bw.getMinEms()-1).setMaterials(bw.getText().toString());
                        }
                    }
                }
            });
            holder.numbers.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.toString().equals("")) {
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            holder.numbers.setTag(holder);
            holder.numbers.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    Holder holder = (Holder) v.getTag();
                    if (!hasFocus) {
                        EditText nb= (EditText) v.getTouchables().get(0);
                        mapObjnumbers.put(nb.getMinEms()-1,nb);
                        if (nb.getMinEms()-1<mListadapter.size()) {
                            mListadapter.get(nb.getMinEms()-1).setNumbers(nb.getText().toString());
                        }
                    }
                }
            });
            holder.specifications.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.toString().equals("")) {
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            holder.specifications.setTag(holder);
            holder.specifications.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    Holder holder = (Holder) v.getTag();
                    if (!hasFocus) {
                        EditText xh= (EditText) v.getTouchables().get(0);
                        mapObjspecifications.put(xh.getMinEms()-1,xh);
                        if (xh.getMinEms()-1<mListadapter.size()) {
                            mListadapter.get(xh.getMinEms()-1).setSpecifications(xh.getText().toString());
                        }
                    }
                }
            });
            holder.quality.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.toString().equals("")) {
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            holder.quality.setTag(holder);
            holder.quality.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    Holder holder = (Holder) v.getTag();
                    if (!hasFocus) {
                        EditText zl= (EditText) v.getTouchables().get(0);
                        mapObjquality.put(zl.getMinEms()-1,zl);
                        if (zl.getMinEms()-1<mListadapter.size()) {
                            mListadapter.get(zl.getMinEms()-1).setQuality(zl.getText().toString());
                        }
                    }
                }
            });


            holder.supplier_name.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.toString().equals("")) {
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            holder.supplier_name.setTag(holder);
            holder.supplier_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    Holder holder = (Holder) v.getTag();
                    if (!hasFocus) {
                        EditText gy= (EditText) v.getTouchables().get(0);
                        mapObjsupplier_name.put(gy.getMinEms()-1,gy);
                        if (gy.getMinEms()-1<mListadapter.size()) {
                            mListadapter.get(gy.getMinEms()-1).setSupplier_name(gy.getText().toString());
                        }
                    }
                }
            });
            holder.deliveryman.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.toString().equals("")) {
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            holder.deliveryman.setTag(holder);
            holder.deliveryman.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    Holder holder = (Holder) v.getTag();
                    if (!hasFocus) {
                        EditText ps= (EditText) v.getTouchables().get(0);
                        mapObjdeliveryman.put(ps.getMinEms()-1,ps);
                        if (ps.getMinEms()-1<mListadapter.size()) {
                            mListadapter.get(ps.getMinEms()-1).setDeliveryman(ps.getText().toString());
                        }
                    }
                }
            });

                // Opens a filtered picker for this row. It records the row in pos, hides the
                // keyboard, sets the activity's id to 3, and reads the EditText at child index 1
                // of the tapped layout. Only labels containing that text are kept: typing 3 leaves
                // just the label ending in 3, while empty text keeps all ten because indexOf("")
                // returns 0.
                holder.relative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Holder holder=(Holder) v.getTag();
                        pos=position;
                        mActivity.imm.hideSoftInputFromWindow(DeliveryScheduleFragment.this.view.getWindowToken(), 0);
                        data.clear();
                        mActivity.id=3;
                        String content = ((EditText) ((RelativeLayout) v.getTouchables().get(0)).getChildAt(1)).getText().toString();
                        if (content!=null) {
                            for (int i = 0; i < list2.size(); i++) {
                                String ss = list2.get(i);
                                if (ss.indexOf(content) != -1) {
                                    data.add(ss);
                                }
                            }
                            mIhgchkPopupWindow=new IhgchkPopupWindow(context,data);
                        }else {
                            mIhgchkPopupWindow=new IhgchkPopupWindow(context,list2);
                        }
                        mIhgchkPopupWindow.showAtLocation(DeliveryScheduleFragment.this.view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0 , 0);
                    }
                });
            // The text shown comes from mList, not from the typed values. select_name shows
            // getNumber(), or blank when that is null. Setting blank matters because a reused view
            // would otherwise keep the previous row's text.
            ReimburseDataBean be=mList.get(position);
            if (be.getNumber()==null) {
                holder.select_name.setText("");
            }else {
                holder.select_name.setText(be.getNumber());
            }

            // Same filter-and-show steps as the picker above, but it sets the activity's id to 4.
            holder.supplier_relative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Holder holder=(Holder) v.getTag();
                    pos=position;
                    mActivity.imm.hideSoftInputFromWindow(DeliveryScheduleFragment.this.view.getWindowToken(), 0);
                    data.clear();
                    mActivity.id=4;
                    String content = ((EditText) ((RelativeLayout) v.getTouchables().get(0)).getChildAt(1)).getText().toString();
                    if (content!=null) {
                        for (int i = 0; i < list2.size(); i++) {
                            String ss = list2.get(i);
                            if (ss.indexOf(content) != -1) {
                                data.add(ss);
                            }
                        }
                        mIhgchkPopupWindow=new IhgchkPopupWindow(context,data);
                    }else {
                        mIhgchkPopupWindow=new IhgchkPopupWindow(context,list2);
                    }
                    mIhgchkPopupWindow.showAtLocation(DeliveryScheduleFragment.this.view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0 , 0);
                }
            });
            // supplier_name shows the bean's getMonery() value, blanked when null, for the same
            // reason of view reuse.
            ReimburseDataBean bea=mList.get(position);
            if (bea.getMonery()==null) {
                holder.supplier_name.setText("");
            }else {
                holder.supplier_name.setText(bea.getMonery());
            }
            // The time field takes no typed input. Tapping it records the row in pos, sets the
            // activity's id to 5 and shows a new TimePopupWindow at the bottom centre.
            holder.time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pos=position;
                    mActivity.imm.hideSoftInputFromWindow(DeliveryScheduleFragment.this.view.getWindowToken(), 0);
                    mActivity.id=5;
                    mPopupWindow=new TimePopupWindow(context,0,"");
                    mPopupWindow.showAtLocation(DeliveryScheduleFragment.this.view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0 , 0);
                }
            });
            // Each editable row field gets the same intercept pattern as the notes field, so drags
            // inside a row reach the field rather than the list or an outer scroll container.
            holder.select_name.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                    return false;
                }
            });
            holder.materials.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                    return false;
                }
            });
            holder.numbers.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                    return false;
                }
            });
            holder.specifications.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                    return false;
                }
            });
            holder.quality.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                    return false;
                }
            });
            holder.supplier_name.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                    return false;
                }
            });
            holder.deliveryman.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                    return false;
                }
            });

            // time shows getTotalprices() from mList, blanked when null.
            ReimburseDataBean bean=mList.get(position);
            if (bean.getTotalprices()==null) {
                holder.time.setText("");
            }else {
                holder.time.setText(bean.getTotalprices());
            }
            return view;
        }
        /**
         * Holds one row's views, injected by ViewUtils from the layout ids. ids keeps the number
         * chosen when the holder was created.
         */
        public class Holder{
            private int ids;

            public Holder(int ids)
            {
                this.ids=ids;
            }
            @ViewInject(R.id.fragment_designchange_listview_funddetails)
            private TextView  funddetails;

            @ViewInject(R.id.fragment_designchange_listview_delete)
            private TextView delete;

            @ViewInject(R.id.activity_designchange_relative)
            private RelativeLayout relative;
            @ViewInject(R.id.activity_designchange_select)
            public EditText select_name;

            @ViewInject(R.id.designchange_listview_materials)
            private EditText materials;
            @ViewInject(R.id.designchange_listview_numbers)
            private EditText numbers;

            @ViewInject(R.id.designchange_listview_specifications)
            private EditText specifications;

            @ViewInject(R.id.designchange_listview_quality)
            private EditText quality;

            @ViewInject(R.id.activity_designchange_supplier_relative)
            private RelativeLayout supplier_relative;
            @ViewInject(R.id.activity_designchange_supplier)
            private EditText supplier_name;
            @ViewInject(R.id.designchange_time)
            private TextView time;
            @ViewInject(R.id.designchange_listview_deliveryman)
            private EditText deliveryman;

        }
    }
    /**
     * Adapter for the second list. Each row holds a picked name, a budget, a purchase quantity and
     * a computed surplus. It uses the first adapter's minEms row-index scheme on mList2 and
     * mListadapter2. It has no pos field of its own, so its picker writes the fragment's pos.
     */
    public  class DeliveryScheduleAdapter2 extends BaseAdapter{
        private List<String>list2=new ArrayList<String>();
        private LayoutInflater inflater;
        private Context context;
        public DeliveryScheduleAdapter2(Context context)
        {
            this.context=context;
            inflater=LayoutInflater.from(context);
            for (int i=0;i<10;i++)
            {
                list2.add("示例供应商"+i);
            }
        }
        @Override
        public int getCount() {
            // The row count comes from mList2 alone.
            return mList2==null&&mList2.size()==0?0:mList2.size();
        }

        @Override
        public ReimburseDataBean getItem(int i) {
            return mList2.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }
        @Override
        public View getView(final int position,View view, ViewGroup viewGroup) {
            Holder holder=null;
            if (view==null)
            {
                // Same holder id range as the first adapter, 3333383 to 3333432.
                holder=new Holder((int)(Math.random()*50+50)+3333333);
                view=inflater.inflate(R.layout.fragment_deliveryschedule_listview2,null);
                ViewUtils.inject(holder,view);
                view.setTag(holder);

            }else{
                holder=(Holder)view.getTag();
            }


            // Row 0 again has no delete button. minEms carries position+1 on the delete button and
            // on the name, quantity, budget and surplus views.
            if (position==0) {
                holder.delete.setVisibility(View.GONE);
                holder.funddetails.setText("项目物料对比(" + (position + 1) + ")");
                holder.delete.setMinEms(position+1);
                holder.select_name2.setMinEms(position+1);
                holder.purchase_quantity2.setMinEms(position+1);
                holder.budget2.setMinEms(position+1);
                holder.surplus2.setMinEms(position+1);
            }else {
                holder.delete.setVisibility(View.VISIBLE);
                holder.funddetails.setText("项目物料对比(" + (position + 1) + ")");
                holder.delete.setMinEms(position+1);
                holder.select_name2.setMinEms(position+1);
                holder.purchase_quantity2.setMinEms(position+1);
                holder.budget2.setMinEms(position+1);
                holder.surplus2.setMinEms(position+1);
            }
            holder.select_name2.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                    return false;
                }
            });
                // Picker for the name field, which sets the activity's id to 6. The data used here
                // is the fragment's list: the local bean named data is declared only after this
                // listener, so it is not in scope inside it.
                holder.relative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pos=position;
                        mActivity.imm.hideSoftInputFromWindow(DeliveryScheduleFragment.this.view.getWindowToken(), 0);
                        data.clear();
                        mActivity.id=6;
                        String content = ((EditText) ((RelativeLayout) v.getTouchables().get(0)).getChildAt(1)).getText().toString();
                        if (content!=null) {
                            for (int i = 0; i < list2.size(); i++) {
                                String ss = list2.get(i);
                                if (ss.indexOf(content) != -1) {
                                    data.add(ss);
                                }
                            }
                            mIhgchkPopupWindow=new IhgchkPopupWindow(context,data);
                        }else {
                            mIhgchkPopupWindow=new IhgchkPopupWindow(context,list2);
                        }
                        mIhgchkPopupWindow.showAtLocation(DeliveryScheduleFragment.this.view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0 , 0);
                    }
                });
            // The name text comes from mList2's getContent(), blanked when null so a reused view
            // drops the previous row's text.
            ReimburseDataBean data=mList2.get(position);
            if (data.getContent()==null) {
                holder.select_name2.setText("");
            }else {
                holder.select_name2.setText(data.getContent());
            }
            holder.select_name2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.toString().equals("")) {
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // This listener reads no holder and the field gets no holder tag. It only records the
            // view in mapObjselect_name2 and copies its text into mListadapter2 when the index is
            // in range.
            holder.select_name2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        EditText cl2= (EditText) v.getTouchables().get(0);
                        mapObjselect_name2.put(cl2.getMinEms()-1,cl2);
                        if (cl2.getMinEms()-1<mListadapter2.size()) {
                            mListadapter2.get(cl2.getMinEms()-1).setSelect_name2(cl2.getText().toString());
                        }
                    }
                }
            });


            holder.budget2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.toString().equals("")) {
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            holder.purchase_quantity2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.toString().equals("")) {
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            holder.budget2.setTag(holder);
            // After storing the budget, recomputes surplus as purchase quantity minus budget
            // whenever both trimmed fields are non-empty. For example, 12.5 and 10 give "2.5", 3
            // and 5 give "-2", and 10.00 and 2.5 give "7.50", since BigDecimal keeps the larger
            // scale. The result is shown, stored in the row's bean, and the surplus view is saved
            // in mapObjsurplus2 for delete. Both texts must parse as BigDecimal, which throws
            // NumberFormatException otherwise.
            holder.budget2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    Holder holder = (Holder) v.getTag();
                    if (!hasFocus) {
                        EditText yus= (EditText) v.getTouchables().get(0);
                        mapObjbudget2.put(yus.getMinEms()-1,yus);
                        if (yus.getMinEms()-1<mListadapter2.size()) {
                            mListadapter2.get(yus.getMinEms()-1).setBudget2(yus.getText().toString());
                        }
                        String budgets = holder.budget2.getText().toString().trim();
                        String purchase_quantitys = holder.purchase_quantity2.getText().toString().trim();
                        if (!budgets.equalsIgnoreCase("") && !purchase_quantitys.equalsIgnoreCase("")) {
                            String surplus = "" +new BigDecimal(purchase_quantitys).subtract(new BigDecimal(budgets));
                            holder.surplus2.setText(surplus);
                            mListadapter2.get(yus.getMinEms()-1).setSurplus2(surplus);
                            mapObjsurplus2.put(holder.surplus2.getMinEms() - 1, holder.surplus2);
                        }
                    }
                }
            });

            holder.purchase_quantity2.setTag(holder);
            // The same recomputation runs from the quantity side, so the surplus is refreshed
            // whichever of the two fields loses focus last.
            holder.purchase_quantity2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    Holder holder = (Holder) v.getTag();
                    if (!hasFocus) {
                        EditText cgl= (EditText) v.getTouchables().get(0);
                        mapObjpurchase_quantity2.put(cgl.getMinEms()-1,cgl);
                        if (cgl.getMinEms()-1<mListadapter2.size()) {
                            mListadapter2.get(cgl.getMinEms()-1).setPurchase_quantity2(cgl.getText().toString());
                        }
                        String budgets = holder.budget2.getText().toString().trim();
                        String purchase_quantitys = holder.purchase_quantity2.getText().toString().trim();
                        if (!budgets.equalsIgnoreCase("") && !purchase_quantitys.equalsIgnoreCase("")) {
                            String surplus = "" +new BigDecimal(purchase_quantitys).subtract(new BigDecimal(budgets));
                            holder.surplus2.setText(surplus);
                            mListadapter2.get(cgl.getMinEms()-1).setSurplus2(surplus);
                            mapObjsurplus2.put(holder.surplus2.getMinEms() - 1, holder.surplus2);
                        }
                    }
                }
            });

            holder.select_name2.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                    return false;
                }
            });
            holder.budget2.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                    return false;
                }
            });
            holder.purchase_quantity2.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                    return false;
                }
            });
            // Same delete steps as the first list, over the second list's four maps. The row is
            // removed from mList2 by the bound position and from mListadapter2 by the index stored
            // in minEms.
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EditText cl2=(EditText) mapObjselect_name2.get(((TextView)view.getTouchables().get(0)).getMinEms()-1);
                    EditText yus=(EditText) mapObjbudget2.get(((TextView)view.getTouchables().get(0)).getMinEms()-1);
                    EditText cgl=(EditText) mapObjpurchase_quantity2.get(((TextView)view.getTouchables().get(0)).getMinEms()-1);
                    TextView sy=(TextView) mapObjsurplus2.get(((TextView)view.getTouchables().get(0)).getMinEms()-1);
                    FORMUtils.attEditTextSetValue(cl2,mapObjselect_name2,view);
                    FORMUtils.attEditTextSetValue(yus,mapObjbudget2,view);
                    FORMUtils.attEditTextSetValue(cgl,mapObjpurchase_quantity2,view);
                    FORMUtils.attTextViewSetValue(sy,mapObjsurplus2,view);
                    mList2.remove(position);
                    mListadapter2.remove(((TextView)view.getTouchables().get(0)).getMinEms()-1);
                    notifyDataSetChanged();
                }
            });
            return view;
        }

        /**
         * Holds one second-list row's views, injected by ViewUtils. surplus2 is a TextView and is
         * filled only by the two focus listeners above.
         */
        public class Holder{
            private int ids;

            public Holder(int ids)
            {
                this.ids=ids;
            }
            @ViewInject(R.id.fragment_designchange2_listview_funddetails)
            private TextView funddetails;
            @ViewInject(R.id.fragment_designchange2_listview_delete)
            private TextView delete;

            @ViewInject(R.id.activity_designchange2_relative)
            private RelativeLayout relative;
            @ViewInject(R.id.activity_designchange2_select)
            private EditText select_name2;
            @ViewInject(R.id.designchange2_listview_budget)
            private EditText budget2;
            @ViewInject(R.id.designchange2_listview_purchase_quantity)
            private EditText purchase_quantity2;
            @ViewInject(R.id.designchange2_listview_surplus)
            private TextView surplus2;
        }
    }

}

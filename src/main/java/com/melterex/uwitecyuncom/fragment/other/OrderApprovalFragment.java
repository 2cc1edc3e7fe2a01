/*
 * Builds an order-approval form with a purchase reason, a remark and a growable list of line
 * items, each holding an item name, a quantity, a unit price and a computed total. Two parallel
 * lists drive it: mList only sets how many rows the inner adapter shows, while mListadapter holds
 * the values typed into each row. Every row's widgets carry their one-based row number as minEms,
 * set at the end of getView. The focus and delete handlers read that number back to find the
 * matching bean and map slot. Totals are worked out with BigDecimal when a quantity or price field
 * loses focus.
 */
package com.melterex.uwitecyuncom.fragment.other;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.modle.OrderApproverDataBean;
import com.melterex.uwitecyuncom.modle.ReimburseDataBean;
import com.melterex.uwitecyuncom.rewriting.MyListView;
import com.melterex.uwitecyuncom.utils.FORMUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 类简述：订货审批申请
 */
public class OrderApprovalFragment extends Fragment {

    private OrderApprovaAdapter mReimburseAdapter;
    private MyListView mListView;
    /**
     * Only its size and entries matter to the adapter: getCount and getItem read it, and one bean
     * is added per row.
     */
    private List<ReimburseDataBean> mList = new ArrayList<>();      //数据集合
    /**
     * Holds the values entered per row, indexed by zero-based row number (minEms minus one);
     * onCreateView and the add button keep it the same length as mList.
     */
    public List<ReimburseDataBean> mListadapter = new ArrayList<>();
    private LinearLayout addDetailProcess;                          //添加明细
    private EditText orderreason;                                          //采购事由
    private EditText remark_name;                                           //备注
    /**
     * Each of the four maps is keyed by zero-based row index and holds that row's widget as
     * recorded by the focus handlers in getView; the delete button looks them up by the same
     * index.
     */
    private ConcurrentHashMap<Integer,Object> mapObjproject;              //保存项目单个对象
    private ConcurrentHashMap<Integer,Object> mapObjnumber;               //保存数量单个对象
    private ConcurrentHashMap<Integer,Object> mapObjunitprice;            //保存单价
    private ConcurrentHashMap<Integer,Object> mapObjtotalprices;          //保存合计
    private ArrayList<OrderApproverDataBean> mDataBeans = new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The maps are rebuilt on each view creation, so widgets recorded from an earlier view are
        // dropped.
        mapObjproject=new ConcurrentHashMap<>();
        mapObjnumber=new ConcurrentHashMap<>();
        mapObjunitprice=new ConcurrentHashMap<>();
        mapObjtotalprices=new ConcurrentHashMap<>();
        ReimburseDataBean bean = new ReimburseDataBean();
        // Both lists are fields that outlive the view, so they are emptied before one fresh row is
        // seeded; a recreated view therefore starts again with a single line item.
        if(mList!=null){
            mList.clear();
            mListadapter.clear();
        }
        mList.add(bean);

        ReimburseDataBean mBean2 = new ReimburseDataBean();
        mListadapter.add(mBean2);
        View view = inflater.inflate(R.layout.fragment_other_orderapproval, null);
        initId(view);
        // The adapter reads mList directly from the enclosing fragment, so later changes to the
        // list show once notifyDataSetChanged is called.
        mReimburseAdapter = new OrderApprovaAdapter(getActivity(), mList);
        mListView.setAdapter(mReimburseAdapter);
        // Listeners are attached after initId because they need the views it looks up.
        onclick();

        return view;
    }

    private void initId(View view) {
        orderreason = (EditText) view.findViewById(R.id.orderapproval_orderreason_edit);
        mListView = (MyListView) view.findViewById(R.id.orderapproval_function_addDetailProcess);
        addDetailProcess = (LinearLayout) view.findViewById(R.id.orderapproval_addDetailProcess);
        remark_name = (EditText) view.findViewById(R.id.orderapproval_remark_edit);
    }

    private void onclick() {
        addDetailProcess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends one bean to each list together so both stay the same length, then
                // redraws; the new row gets its index from its position in getView.
                ReimburseDataBean bean = new ReimburseDataBean();
                mList.add(bean);

                ReimburseDataBean mBean2 = new ReimburseDataBean();
                mListadapter.add(mBean2);
                mReimburseAdapter.notifyDataSetChanged();

            }
        });
        //备注拖动监听事件
        remark_name.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Asking the parent not to intercept keeps an enclosing scroll container from
                // taking the gesture, so the multi-line field can scroll its own text; the request
                // is lifted on ACTION_UP.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // ACTION_MASK strips the pointer-index bits, so multi-touch events still compare
                // as their base action.
                switch (event.getAction()& MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                // Returning false leaves the event to the EditText itself, so cursor placement and
                // text scrolling still work.
                return false;
            }
        });
        //采购事由拖动监听事件
        orderreason.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Same hand-off as the remark field: the parent is held off until the finger
                // lifts.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction()& MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Draws one line-item card per entry in mList and copies what the user types into the bean of
     * mListadapter at the same row index.
     */
    public class OrderApprovaAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private Context context;
        private String totalprices2;
        private String str;

        public OrderApprovaAdapter(Context context, List<ReimburseDataBean> mBeans) {
            this.context = context;
            inflater = LayoutInflater.from(context);

        }

        @Override
        public int getCount() {
            // Both branches give mList.size(), so an empty list shows no rows.
            return mList.size() == 0 ? 0 : mList.size();
        }

        @Override
        public Object getItem(int item) {
            return mList.get(item);
        }

        @Override
        public long getItemId(int id) {
            // The position doubles as the row id.
            return id;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            Holder holder;

            // A new row view is inflated and its child views are cached in a Holder.
            if (convertView == null) {
                holder = new Holder(3333333+(int)(Math.random()*50)+50);

                ViewUtils.inject(holder, convertView);
                convertView = inflater.inflate(R.layout.reimburse_linear_item, null);
                holder.text = (TextView) convertView.findViewById(R.id.reimburse_linear_Reimbursement);
                holder.delete = (TextView) convertView.findViewById(R.id.reimburse_Reimbursement_delete);
                holder.project=(EditText) convertView.findViewById(R.id.reimburse_project_edit);
                holder.number=(EditText) convertView.findViewById(R.id.reimburse_number_edit);
                holder.unitprice=(EditText) convertView.findViewById(R.id.reimburse_unitprice_edit);
                holder.totalprices=(TextView) convertView.findViewById(R.id.reimburse_totalprices_text);
                // The tag lets a recycled convertView hand back its Holder without further
                // findViewById calls.
                convertView.setTag(holder);
            } else {
                //把缓存的view读取出来，优化listview
                holder = (Holder) convertView.getTag();
            }

            //项目
            holder.project.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    if (charSequence.toString().equals("")){

                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            // Runs on both gaining and losing focus; it records the field under its row index and
            // saves its current text into that row's bean.
            holder.project.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // getTouchables on a single field returns a list whose first entry is the
                    // field itself when it is touchable, so ev is v; its minEms minus one is the
                    // row index set at the end of getView.
                    EditText ev=(EditText)((ArrayList<View>)v.getTouchables()).get(0);
                    mapObjproject.put(ev.getMinEms()-1, ev);
                    // The bound check skips an index past the end of mListadapter, leaving the
                    // beans untouched.
                    if(ev.getMinEms()-1<mListadapter.size())
                        mListadapter.get(ev.getMinEms()-1).setProject(ev.getText().toString());
                }
            });
            //数量
            holder.number.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    if (charSequence.toString().equals("")){

                    }

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            // Tagging the field with its Holder lets the focus handler reach the unit-price and
            // total views of the same row.
            holder.number.setTag(holder);
            holder.number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public void onFocusChange(View v, boolean hasFocus) {
                    Holder holder=(Holder) v.getTag();
                    // Work is done only on focus loss, once the user has left the quantity field.
                    if(!hasFocus){
                        EditText sl=(EditText)((ArrayList<View>)v.getTouchables()).get(0);
                        mapObjnumber.put(sl.getMinEms()-1, sl);
                        if(sl.getMinEms()-1<mListadapter.size()){
                            mListadapter.get(sl.getMinEms()-1).setNumber1(sl.getText().toString());
                            // Both values are re-read from the row's fields, so a total appears
                            // only when a quantity and a price are both present.
                            String number=holder.number.getText().toString().trim();
                            String unitprice=holder.unitprice.getText().toString().trim();
                            if(!number.equalsIgnoreCase("")&&!unitprice.equalsIgnoreCase("")){
                                try {
                                    BigDecimal mNumber=new BigDecimal(number);
                                    BigDecimal mUnitprice=new BigDecimal(unitprice );
                                    // BigDecimal keeps decimal digits exact and gives the product
                                    // a scale equal to the sum of both scales; for example,
                                    // quantity 3 and price 2.50 give 7.50.
                                    String totalprices=mNumber.multiply(mUnitprice)+"";
                                    mListadapter.get(sl.getMinEms()-1).setTotalprices(totalprices);
                                    holder.totalprices.setText(totalprices);
                                    // The total view is recorded under the index read from its own
                                    // minEms, which getView sets to the same row number.
                                    mapObjtotalprices.put(holder.totalprices.getMinEms()-1, holder.totalprices);
                                } catch (NumberFormatException e) {
                                    // Text that is not a decimal number (a lone "." say) gives no total.
                                    mListadapter.get(sl.getMinEms()-1).setTotalprices("");
                                    holder.totalprices.setText("");
                                }
                            }else {
                                // With the quantity or the price cleared the row has no total.
                                mListadapter.get(sl.getMinEms()-1).setTotalprices("");
                                holder.totalprices.setText("");
                            }
                        }
                    }

                }
            });
            //单价
            holder.unitprice.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    if (charSequence.toString().equals("")){

                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            // As with the quantity field, the Holder tag lets the handler reach the quantity and
            // total of this row.
            holder.unitprice.setTag(holder);
            holder.unitprice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public void onFocusChange(View v, boolean hasFocus) {
                    Holder h = (Holder) v.getTag();
                    // Same flow as the quantity handler, but started from the price field.
                    if (!hasFocus) {
                        EditText dj = (EditText) ((ArrayList<View>) v.getTouchables()).get(0);
                        // An empty unit price is not stored in the map; it is saved, and the row's
                        // total cleared, as with an empty quantity.
                        if (!dj.getText().toString().equalsIgnoreCase("")) {
                            mapObjunitprice.put(dj.getMinEms() - 1, dj);
                            if (dj.getMinEms() - 1 < mListadapter.size()) {
                                mListadapter.get(dj.getMinEms() - 1).setUnitprice(dj.getText().toString());
                                String number = h.number.getText().toString().trim();
                                String unitprice = h.unitprice.getText().toString().trim();
                                if (!number.equalsIgnoreCase("") && !unitprice.equalsIgnoreCase("")) {
                                    try {
                                        BigDecimal mNumber = new BigDecimal(number);
                                        BigDecimal mUnitprice = new BigDecimal(unitprice);
                                        // Same product as in the quantity handler; for example, 4
                                        // times 0.25 gives 1.00.
                                        String totalprices2 = mNumber.multiply(mUnitprice) + "";
                                        mListadapter.get(dj.getMinEms() - 1).setTotalprices(totalprices2);
                                        h.totalprices.setText(totalprices2);
                                        mapObjtotalprices.put(h.totalprices.getMinEms() - 1, h.totalprices);
                                    } catch (NumberFormatException e) {
                                        mListadapter.get(dj.getMinEms() - 1).setTotalprices("");
                                        h.totalprices.setText("");
                                    }
                                }
                            }
                        } else if (dj.getMinEms() - 1 < mListadapter.size()) {
                            mListadapter.get(dj.getMinEms() - 1).setUnitprice("");
                            mListadapter.get(dj.getMinEms() - 1).setTotalprices("");
                            h.totalprices.setText("");
                        }
                    }
                }
            });
            //table的监听事件,区域滚动
            holder.project.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Same scroll hand-off as the form fields: the row's parent is kept from
                    // intercepting until the finger lifts.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction()& MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                    return false;
                }
            });
            holder.number.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction()& MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                    return false;
                }
            });
            holder.unitprice.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction()& MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                    return false;
                }
            });
            //删除
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The delete button's own minEms gives the row index; each lookup fetches that
                    // row's widget from one of the four maps and yields null if that field was
                    // never recorded.
                    EditText ev =(EditText)mapObjproject.get(((TextView)((ArrayList<View>)v.getTouchables()).get(0)).getMinEms()-1);
                    EditText sl =(EditText)mapObjnumber.get(((TextView)((ArrayList<View>)v.getTouchables()).get(0)).getMinEms()-1);
                    EditText dj =(EditText)mapObjunitprice.get(((TextView)((ArrayList<View>)v.getTouchables()).get(0)).getMinEms()-1);
                    TextView zj =(TextView)mapObjtotalprices.get(((TextView)((ArrayList<View>)v.getTouchables()).get(0)).getMinEms()-1);
                    // Each looked-up widget is handed to FORMUtils together with its map and the
                    // pressed button.
                    FORMUtils.attEditTextSetValue(ev, mapObjproject,v);
                    FORMUtils.attEditTextSetValue(dj, mapObjunitprice,v);
                    FORMUtils.attEditTextSetValue(sl, mapObjnumber,v);
                    FORMUtils.attTextViewSetValue(zj, mapObjtotalprices,v);
                    // mList drops its last entry, which only lowers the row count, while
                    // mListadapter drops the bean at the pressed row's index. The remaining values
                    // shift up one row; for example, deleting row 2 of 3 removes index 1, and the
                    // old third row's bean becomes index 1.
                    mList.remove(mList.size()-1);
                    mListadapter.remove(((TextView)((ArrayList<View>)v.getTouchables()).get(0)).getMinEms()-1);
                    // Redrawing reassigns minEms from the new positions, so later rows take the
                    // index of the bean that moved into their slot.
                    notifyDataSetChanged();

                }
            });
            // The first row hides its delete button, so the form always keeps at least one line
            // item; every row, first or not, gets a heading number and minEms of position plus
            // one.
            if (position==0){
                holder.delete.setVisibility(View.GONE);

                holder.text.setText("订货明细(" + (position+1) + ")");
                // minEms holds the one-based row number that every handler above turns back into a
                // zero-based index; for position 2 it is 3 and the handlers use 2. It also sets
                // each view's minimum width in ems.
                holder.delete.setMinEms(position+1);
                holder.project.setMinEms(position+1);
                holder.number.setMinEms(position+1);
                holder.unitprice.setMinEms(position+1);
                holder.totalprices.setMinEms(position+1);

            }else {
                // The button is made visible again because a recycled view may come from row 0
                // with its button hidden.
                holder.delete.setVisibility(View.VISIBLE);
                holder.text.setText("订货明细(" + (position+1) + ")");
                holder.delete.setMinEms(position+1);
                holder.project.setMinEms(position+1);
                holder.number.setMinEms(position+1);
                holder.unitprice.setMinEms(position+1);
                holder.totalprices.setMinEms(position+1);

            }
            return convertView;
        }


        /**
         * View的缓存类
         */
        public class Holder {
            private TextView text;
            private int ids;
            private TextView delete;
            public EditText number;
            public EditText project;
            public EditText unitprice;
            private TextView totalprices;

            public Holder(int ids){
                this.ids =ids;
            }

        }
    }
}

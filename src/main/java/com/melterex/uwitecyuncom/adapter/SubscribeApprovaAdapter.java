/*
 * Binds a list of ReimburseDataBean items to editable rows, each with a heading, project, number,
 * unit price, a computed total and a delete control. A Holder kept in each row's tag caches the
 * views and points at the bean the row currently shows. Text watchers write edits back into that
 * bean, so the data outlives row recycling. When the number or unit price field loses focus, the
 * two are multiplied with BigDecimal, and the product is shown and stored as the total. Deleting
 * removes the item from the list and rebinds all rows.
 */
package com.melterex.uwitecyuncom.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.modle.ReimburseDataBean;

import java.math.BigDecimal;
import java.util.List;

public class SubscribeApprovaAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Backing list, held by reference: getView reads it by position and the delete control removes
	 * from it, so the list passed to the constructor is changed in place.
	 */
	private List<ReimburseDataBean> mBeans = null;
	private Context context;
	 private String totalprices="";
	public SubscribeApprovaAdapter(Context context, List<ReimburseDataBean> list) {
		
		this.context = context;
		this.mBeans = list;
		inflater=LayoutInflater.from(context);
		
	}

	@Override
	public int getCount() {
		return mBeans.size() == 0 ? 0 : mBeans.size();
	}

	@Override
	public Object getItem(int arg0) {
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@SuppressLint("CutPasteId")
	@Override
	public View getView(final int position, View arg1, ViewGroup arg2) {
		Holder holder;
		// A new row inflates the layout, looks up its views once and attaches the project watcher.
		// A recycled row reuses the Holder from its tag, so the project watcher is added only once
		// per row view.
		if(arg1==null){
			holder=new Holder();
			arg1 = inflater.inflate(R.layout.reimburse_linear_item, null);
			holder.text=(TextView) arg1.findViewById(R.id.reimburse_linear_Reimbursement);
			holder.delete=(TextView)arg1.findViewById(R.id.reimburse_Reimbursement_delete);
			holder.project=(EditText) arg1.findViewById(R.id.reimburse_project_edit);
			holder.number=(EditText) arg1.findViewById(R.id.reimburse_number_edit);
			holder.unitprice=(EditText) arg1.findViewById(R.id.reimburse_unitprice_edit);
			holder.totalprices=(TextView) arg1.findViewById(R.id.reimburse_totalprices_text);
			// The project typed is kept in the bean the row shows now.
			holder.project.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				}

				@Override
				public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				}

				@Override
				public void afterTextChanged(Editable arg0) {
					holder.bean.setProject(arg0.toString());
				}
			});
			arg1.setTag(holder);
		}else{	
			holder=(Holder) arg1.getTag();
		}	
		// The heading number is position plus two, so the first row (position 0) reads 2.
		holder.text.setText("申购明细("+(position+2)+")");
		// Each of the four touch listeners below stops ancestors from taking over the gesture
		// until the finger lifts; a ViewGroup passes the request on to its own parent. Returning
		// false leaves normal handling, such as placing the cursor, to the view itself.
		holder.project.setOnTouchListener(new OnTouchListener() {
		       
            // Setting on Touch Listener for handling the touch inside ScrollView
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of child view
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    // Allow ScrollView to intercept touch events.
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                }
                return false;
            }
		});
		holder.number.setOnTouchListener(new OnTouchListener() {
		       
            // Setting on Touch Listener for handling the touch inside ScrollView
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of child view
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    // Allow ScrollView to intercept touch events.
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                }
                return false;
            }
		});
		holder.unitprice.setOnTouchListener(new OnTouchListener() {
		       
            // Setting on Touch Listener for handling the touch inside ScrollView
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of child view
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    // Allow ScrollView to intercept touch events.
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                }
                return false;
            }
		});
		 holder.totalprices.setOnTouchListener(new OnTouchListener() {
		       
	            // Setting on Touch Listener for handling the touch inside ScrollView
	            @Override
	            public boolean onTouch(View v, MotionEvent event) {
	                // Disallow the touch request for parent scroll on touch of child view
	                v.getParent().requestDisallowInterceptTouchEvent(true);
	                switch (event.getAction() & MotionEvent.ACTION_MASK) {
	                case MotionEvent.ACTION_UP:
	                    // Allow ScrollView to intercept touch events.
	                    v.getParent().requestDisallowInterceptTouchEvent(false);
	                    break;
	                }
	                return false;
	            }
	    });
		 
		// The holder is stored on the field's tag so that the focus listener, which is given only
		// the view, reads the row's current holder and bean.
		holder.number.setTag(holder);
		holder.number.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				final Holder holderNum=(Holder) v.getTag();
				// Only losing focus recomputes the total. Example: number "3" and unit price
				// "2.50" give BigDecimal 7.50, whose scale is the sum of the two scales, so both
				// the text and the bean get "7.50".
				if (hasFocus == false) {
						// Both values come from this row's own fields.
						String string1 = holderNum.number.getText().toString();
						String string2 = holderNum.unitprice.getText().toString();
						 
							try {
								BigDecimal v1 = new BigDecimal(string1);
								BigDecimal v2 = new BigDecimal(string2);
								String pr = v1.multiply(v2) + "";
								
								holderNum.totalprices.setText(pr);
								holderNum.bean.setTotalprices(pr);
								
							} catch (Exception e) {
								// An empty or non-numeric value makes the constructor throw. The
								// exception is caught, and the total is cleared.
								holderNum.totalprices.setText("");
								holderNum.bean.setTotalprices("");
								e.printStackTrace();
							}
					}
				}
				
			});
		 
		
	 holder.unitprice.setTag(holder);
	 // Same computation as for the number field, so leaving either field updates the total.
	 holder.unitprice.setOnFocusChangeListener(new OnFocusChangeListener() {
		
		  @Override
        public void onFocusChange(View arg0, boolean hasFocus) {
			  final Holder holderNum=(Holder) arg0.getTag();
                if (hasFocus == false) {
                    String string1 = holderNum.number.getText().toString();
        			String string2 = holderNum.unitprice.getText().toString();
        			
        					try {
        						BigDecimal v1 = new BigDecimal(string1);
        						BigDecimal v2 = new BigDecimal(string2);
        						String pr = v1.multiply(v2) + "";
        						
        						holderNum.totalprices.setText(pr);
        						holderNum.bean.setTotalprices(pr);
        						
        					} catch (Exception e) {
        						holderNum.totalprices.setText("");
        						holderNum.bean.setTotalprices("");
        						e.printStackTrace();
        					}
                    }
            }
		
		
	});
	 // Listeners are added on every bind, so the previous watcher is removed first; the field then
	 // carries exactly one number watcher however often the row is rebound.
	 holder.number.removeTextChangedListener(holder.numberWatcher);
	 holder.numberWatcher = new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				
			
				
				if(!arg0.toString().equals("")){
					
					Log.e("FFF", "arg0.toString()-----"+arg0.toString());
				}
			
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				
				Log.e("FFF", "i.toString()-----"+arg0.toString());
				
			}
			
			@Override
			public void afterTextChanged(Editable arg0) {
				
			
				Log.e("FFF", "n.toString()-----"+arg0.toString());
				// The typed count goes into holder.bean, so it lands in whichever item the row
				// shows at the moment of the edit.
				holder.bean.setNumber(arg0.toString());
			}
		};
	 holder.number.addTextChangedListener(holder.numberWatcher);
	 
	 holder.unitprice.removeTextChangedListener(holder.unitpriceWatcher);
	 holder.unitpriceWatcher = new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				

				if(!arg0.toString().equals("")){
					Log.e("FFF", "arg0.toString()-----"+arg0.toString());
				}
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				
				
			}
			
			@Override
			public void afterTextChanged(Editable arg0) {
				
			
				// The unit price is stored with setMonery, the same field that getMonery reads
				// back when the row is bound.
				holder.bean.setMonery(arg0.toString());
			}
		};
	 holder.unitprice.addTextChangedListener(holder.unitpriceWatcher);
	 // A null value becomes empty text. The watchers keep what is typed in this bean.
	 ReimburseDataBean bean=mBeans.get(position);
	 // holder.bean must be assigned before the setText calls below. setText fires the watchers,
	 // which write the shown text back into holder.bean; assigned later, they would write this
	 // item's values into the previously shown bean.
	 holder.bean=bean;
	 holder.project.setText(bean.getProject());
	 if(bean.getNumber()==null){
		 holder.number.setText(null);
	 }else{
		 holder.number.setText(bean.getNumber());
	 }
	 if(bean.getMonery()==null){
		 holder.unitprice.setText(null);
	 }else{
		 holder.unitprice.setText(bean.getMonery());
	 }
	 if(bean.getTotalprices()==null){
		 holder.totalprices.setText(null);
	 }else{
		 holder.totalprices.setText(bean.getTotalprices());
	 }
	 
		// The click removes the item at the position captured when this row was bound, then
		// rebinds all rows, which renumbers the headings.
		holder.delete.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Log.e("FFF", "删除"+position);
				mBeans.remove(position);
					notifyDataSetChanged();
				
				}
			});
	 
		return arg1;
	}
	
	/**
	 * Per-row view cache kept in the row's tag. bean is the item currently bound, and the two
	 * watchers are kept so that the next bind can remove them.
	 */
	public final  class Holder{
		private TextView text,delete;
        public EditText number,unitprice,project;
        private TextView totalprices;
        private TextWatcher numberWatcher, unitpriceWatcher;
        private ReimburseDataBean bean;
        
        
    }

}

/*
 * Binds WorkWorldBean posts to feed rows showing the poster, type, times, the people who praised,
 * a photo grid and a comment list. xUtils injects each row's views into a ViewHolder, which is
 * cached in the row's tag, and every bind rebuilds the photo and comment adapters from the post.
 * The praise button adds or removes the current user in the post's praise list. Submit appends the
 * typed comment to the post's comments. Both change the bean in place, and the loginID and comment
 * fields are shared by all rows.
 */
package com.melterex.uwitecyuncom.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melterex.uwitecyuncom.R;
import com.melterex.uwitecyuncom.SalaryActivity;
import com.melterex.uwitecyuncom.VisitActivity;
import com.melterex.uwitecyuncom.method.DemoHelper;
import com.melterex.uwitecyuncom.modle.WorkWorldBean;

import java.util.List;

public class WorkWorldAdapter extends BaseAdapter{

	private List<WorkWorldBean> mData;
	private Context context;
	/**
	 * Shared by every row: set to the current user on each praise or submit click, and shown by
	 * CommentAdapter as the name on every comment.
	 */
	private String loginID = "";
	/**
	 * Shared by every row. The comment watchers overwrite it on each edit, and submit reads the
	 * edit text again before using it.
	 */
	private String comment = "";
	
	public WorkWorldAdapter(Context context,List<WorkWorldBean> data) {
		this.context = context;
		mData = data;
	}

	@Override
	public int getCount() {
		return mData != null ? mData.size() : 0;
	}

	@Override
	public Object getItem(int arg0) {
		return mData.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup arg2) {
		ViewHolder holder;
		// New rows are filled by ViewUtils.inject from the @ViewInject ids in ViewHolder; recycled
		// rows reuse the holder from the tag.
		if(view==null){
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.work_world_listview_layout, null);
			ViewUtils.inject(holder,view);
			view.setTag(holder);
		}else{
			holder = (ViewHolder) view.getTag();
		}
		
		final WorkWorldBean bean = mData.get(position);
		holder.nameTv.setText(bean.getName());
		holder.typeTv.setText(bean.getType());
		holder.titleTime.setText(bean.getTitleTime());
		holder.titleType.setText(bean.getTitleType());
		holder.timeTv.setText(bean.getTime());
		
		// Names are joined with a trailing comma that is then cut off: ["amy", "bob"] gives
		// "amy,bob,", shown as "amy,bob". An empty list hides the whole praise area.
		if(bean.getPraisePeople().size()>0){
			String people = "";
			for(int i=0;i<bean.getPraisePeople().size();i++){
				people = people + bean.getPraisePeople().get(i) + ",";
			}
			people = people.substring(0, people.length()-1);
			holder.praisePeopleTv.setText(people);
			holder.praisePeopleLayout.setVisibility(View.VISIBLE);
		}else{
			holder.praisePeopleLayout.setVisibility(View.GONE);
		}
		
		// Each bind builds a new grid adapter over this post's photo URLs; with no photos the
		// photo area is hidden.
		if(bean.getPhotoUrls().size()>0){
			GridViewAdapter adapter = new GridViewAdapter(bean.getPhotoUrls());
			holder.photoGridView.setAdapter(adapter);
			holder.PhotoLayout.setVisibility(View.VISIBLE);
		}else{
			holder.PhotoLayout.setVisibility(View.GONE);
		}
		
		holder.LL.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String type = bean.getType();
				// Only the types "考勤" and "拜访" open a
				// screen; any other type only shows the toast.
				Toast.makeText(context, type, Toast.LENGTH_SHORT).show();
				if(type.equals("考勤")){
					Toast.makeText(context, type, Toast.LENGTH_SHORT).show();
					Intent salaryIntent = new Intent(context,SalaryActivity.class);
					salaryIntent.putExtra("bean", bean);
					context.startActivity(salaryIntent);
				}else if(type.equals("拜访")){
					Toast.makeText(context, type, Toast.LENGTH_SHORT).show();
					Intent visitIntent = new Intent(context,VisitActivity.class);
					visitIntent.putExtra("bean", bean);
					context.startActivity(visitIntent);
				}
			}
		});
		
		holder.photoGridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				
			}
		});
			
		// holder is not final, so this final copy is what the listeners below capture.
		final ViewHolder holder1 = holder;
		// Each post keeps its own comments; a reused row shows only this post's.
		holder.lv.setAdapter(new CommentAdapter(bean.getComments()));
		holder.llouta.setVisibility(bean.getComments().isEmpty() ? View.GONE : View.VISIBLE);
		holder.commentImage.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each click flips the comments panel between shown and hidden.
				holder1.workComments.setVisibility(holder1.workComments.getVisibility()==View.VISIBLE ? View.GONE : View.VISIBLE );
				
			}
		});
		// The button reads "取消" when the current user is already in the praise list and "赞"
		// otherwise, so a reused row starts from this post's state.
		holder.mPraise.setText(bean.getPraisePeople().contains(DemoHelper.getInstance().getCurrentUsernName()) ? "取消" : "赞");
		holder.mPraise.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {			
				//点赞
				loginID = DemoHelper.getInstance().getCurrentUsernName();
				// Three cases: a non-empty list with the button reading "取消" removes the user; a
				// non-empty list otherwise appends the user; an empty list makes the user the only
				// name.
				if (bean.getPraisePeople().size() > 0) {
					if (holder1.mPraise.getText().equals("取消")) {
						holder1.mPraise.setText("赞");
						for (int i = 0; i < bean.getPraisePeople().size(); i++) {
							if(bean.getPraisePeople().get(i) != null)
							{
							// remove(Object) drops the first entry equal to loginID, and the loop
							// stops there.
							if (bean.getPraisePeople().get(i).equals(loginID)) {
								bean.getPraisePeople().remove(loginID);
								break;
							}
							}
						}
						// The text is trimmed rather than rebuilt. With no names left, loginID's
						// length is cut from the end, so a lone "bob" becomes empty. Otherwise
						// everything from the last comma on is dropped, so "amy,bob" becomes
						// "amy".
						String tmp = holder1.praisePeopleTv.getText().toString();
						if (bean.getPraisePeople().size() == 0) {				
							holder1.praisePeopleLayout.setVisibility(View.GONE);	
							holder1.praisePeopleTv.setText(tmp.substring(0,tmp.length()-loginID.length()));
							return;
						}
						holder1.praisePeopleTv.setText(tmp.substring(0,tmp.lastIndexOf(",")));
						return;
					}
					// The text is rebuilt from the list with loginID appended before loginID joins
					// the list: ["amy"] and "bob" give "amy,bob".
					String str = "";
					for (int i = 0; i < bean.getPraisePeople().size(); i++) {
						str = str + bean.getPraisePeople().get(i) + ",";
					}
					holder1.praisePeopleTv.setText(str + loginID);
					bean.getPraisePeople().add(loginID);
					holder1.praisePeopleLayout.setVisibility(View.VISIBLE);
					holder1.mPraise.setText("取消");
					return;
				}
				holder1.praisePeopleTv.setText(loginID);
				bean.getPraisePeople().add(loginID);
				holder1.praisePeopleLayout.setVisibility(View.VISIBLE);
				holder1.mPraise.setText("取消");
				
			
			}
		});
		holder.mComment.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
				
					//将评论输入框显示出来
						holder1.mCommentView.setVisibility(View.VISIBLE);
						// Once the input box is shown, the edit field is focused and the soft
						// keyboard is forced open with SHOW_FORCED.
						holder1.edit.setFocusable(true);
						holder1.edit.requestFocus();
						InputMethodManager imm = (InputMethodManager) holder1.edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE); 
						imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
					}		
			});
		// The previous watcher is removed before a new one is added, so a recycled edit field has
		// one watcher. Each of its callbacks stores the trimmed text in the shared comment field.
		holder.edit.removeTextChangedListener(holder.watcher);
		holder.watcher = new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				if(!arg0.toString().equals("")){
					comment = arg0.toString().trim();
				}
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				comment = arg0.toString().trim();
				
			}
			
			@Override
			public void afterTextChanged(Editable arg0) {
				comment = arg0.toString().trim();
				
			}
		};
		holder.edit.addTextChangedListener(holder.watcher);
		holder.submit.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View arg0) {		
				//发表评论
				loginID = DemoHelper.getInstance().getCurrentUsernName();
				// The edit text is read again here, so the value kept by the watcher does not
				// decide what is posted. A blank or whitespace-only entry only hides the input
				// box.
				comment = holder1.edit.getText().toString().trim();
				if (!comment.equals("")) {
					holder1.praisePeopleLayout.setVisibility(View.VISIBLE);                                                  
					holder1.lv.setFocusable(true);
					holder1.llouta.setVisibility(View.VISIBLE);
					// The comment goes into this post's list, and this row's ListView gets a fresh
					// adapter over that list. Clearing the edit text fires the watcher, which
					// resets comment to empty.
					bean.getComments().add(comment);
					CommentAdapter mAdapter = new CommentAdapter(bean.getComments());
					holder1.lv.setAdapter(mAdapter);
					holder1.mCommentView.setVisibility(View.GONE);
					holder1.edit.setText("");
					// notifyDataSetChanged rebinds every row; getView then sets each row's comment
					// list and its visibility from that post's comments.
					notifyDataSetChanged();
				} else {
					holder1.mCommentView.setVisibility(View.GONE);
				}
			}
		});
		return view;
	}

	public class ViewHolder{
		@ViewInject(R.id.WorkWorldHeadPortraitImg) ImageView headPortraitImg;
		@ViewInject(R.id.WorkWorldNameTv) TextView nameTv;
		@ViewInject(R.id.WorkWorldTimeTv) TextView timeTv;
		@ViewInject(R.id.WorkWorldTyptTv) TextView typeTv;
		@ViewInject(R.id.WorkWorldTitleIcon) ImageView titleIcon;
		@ViewInject(R.id.WorkWorldTitleTime) TextView titleTime;
		@ViewInject(R.id.WorkWorldTitleType) TextView titleType;
		@ViewInject(R.id.WorkWorldCommentImg) ImageView commentImage;
		@ViewInject(R.id.WorkWorldPhotoLayout) LinearLayout PhotoLayout;
		@ViewInject(R.id.WorkWorldPraisePeopleLayout) LinearLayout praisePeopleLayout;
		@ViewInject(R.id.WorkWorldPraisePeopleTv) TextView praisePeopleTv;
		@ViewInject(R.id.WorkWorldPhotoGridView) GridView photoGridView;
		@ViewInject(R.id.praise) TextView mPraise;
		@ViewInject(R.id.comment_view) LinearLayout mCommentView;
		@ViewInject(R.id.praise_comment) TextView mComment;
		@ViewInject(R.id.WorkWorldLL) LinearLayout LL;
		@ViewInject(R.id.edit) EditText edit;
		@ViewInject(R.id.submit) Button  submit;
		@ViewInject(R.id.work_comments) LinearLayout workComments;
		@ViewInject(R.id.llouta) LinearLayout llouta;
		@ViewInject(R.id.lv) ListView lv;
		@ViewInject(R.id.screen) LinearLayout screen;
		TextWatcher watcher;
		
		
	}
	
	/**
	 * Shows one image per URL string in a post's photo list.
	 */
	class GridViewAdapter extends BaseAdapter{

		private List<String> data;
		
		public GridViewAdapter(List<String> list) {
			data = list;
		}
		
		@Override
		public int getCount() {
			return data!=null ? data.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int position, View view, ViewGroup arg2) {
			ChildViewHolder holder;
			if(view==null){
				holder = new ChildViewHolder();
				view = LayoutInflater.from(context).inflate(R.layout.work_world_photo_layout, null);
				holder.photo = (ImageView)view.findViewById(R.id.WordWorldItemPhoto);
				view.setTag(holder);
			}else{
				holder = (ChildViewHolder) view.getTag();
			}
			// Each ChildViewHolder builds its own BitmapUtils with the adapter's context, and
			// display loads the URL into that row's ImageView.
			holder.bitmapUtils.display(holder.photo, data.get(position));
			return view;
		}
		
		class ChildViewHolder{
			ImageView photo;
			BitmapUtils bitmapUtils = new BitmapUtils(context);
		}
		
	}
	/**
	 * Lists one post's comments. The list is the post's own, so comments added by submit appear
	 * once the adapter is set again.
	 */
	class CommentAdapter extends BaseAdapter {
		private List<String> commList;

		public CommentAdapter(List<String> commList) {
			this.commList = commList;
		}
		
		@Override
		public int getCount() {
			return commList.size() == 0 && commList != null ? 0
					: commList.size();
		}
		
		@Override
		public Object getItem(int item) {
			return commList.get(item);
		}
		
		@Override
		public long getItemId(int id) {
			return id;
		}
		
		@Override
		public View getView(int p, View conterView, ViewGroup parent) {
			Holder holder;
			if (conterView == null) {
				holder = new Holder();
				conterView = LayoutInflater.from(context).inflate(
						R.layout.listview_item, null);
				ViewUtils.inject(holder, conterView);
				conterView.setTag(holder);
			}else {
				holder = (Holder) conterView.getTag();
			}
			// The comment text comes from the list, while the id view shows the shared loginID, so
			// every row shows the same name: the value loginID held after the last praise or
			// submit click, and empty before any.
			String commOfNum = commList.get(p);
			holder.pinglun.setText(commOfNum);
			holder.Id.setText(loginID);
			return conterView;
		}
		
		class Holder {
			@ViewInject(R.id.tv_itemcomma) private TextView comma;
			@ViewInject(R.id.tv_itemmeid)  private TextView Id;
			@ViewInject(R.id.tv_itempinglun) private TextView pinglun;
		}
		
	}
}

/*
 * Feeds a list of OrderBean records into a list view, one inflated item_order row per order, and
 * reuses recycled rows through a ViewHolder stored as the view's tag. getView chooses which action
 * views show from each order's OrderStatus and wires them to static methods on Order, passing the
 * row position and fields read from the shared list at click time. The adapter keeps the caller's
 * list itself, so getCount and getView always reflect its current contents.
 */
package com.galnovel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovel.bean.OrderBean;
import com.galnovel.ming.Order;
import com.galnovel.ming.R;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class OrderAdapter extends BaseAdapter {

	private LayoutInflater mInflater = null;
	private Context mContext;
	/**
	 * Shared with the caller, not copied; every position given to getView and to the click
	 * listeners indexes into this list.
	 */
	private List<OrderBean> mList;
	/**
	 * Bitmap loader used in getView to fetch each row's LogoUrl into its image view.
	 */
	private FinalBitmap fb;

	public OrderAdapter(Context context, List<OrderBean> list) {
		mInflater = LayoutInflater.from(context);// 使用静态解析器加载xml文件
		mContext = context;
		mList = list;
		fb = FinalBitmap.create(context);
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so an id stays tied to an order only while the list
		// order is unchanged.
		return position;
	}

	@Override
	public View getView(final int pos, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// A null convertView means there is no recycled row to reuse; otherwise the holder saved
		// in the tag avoids repeating the findViewById lookups.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_order, null);

			holder.name = convertView.findViewById(R.id.name);
			holder.size = convertView.findViewById(R.id.size);
			holder.price = convertView.findViewById(R.id.price);
			holder.cancle = convertView.findViewById(R.id.cancle);
			holder.pay = convertView.findViewById(R.id.pay);
			holder.imageView1 = convertView.findViewById(R.id.imageView1);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Every branch sets the visibility of both views, because a recycled row may still show
		// the state of an earlier order. Status 0 turns the cancel view into a plain label with no
		// listener, 1 shows cancel and pay, 2 shows cancel only, and any other value hides both.
		switch (mList.get(pos).OrderStatus) {
        case 0:
            //0为订单取消
        	holder.cancle.setVisibility(View.VISIBLE);
        	holder.cancle.setText("订单已取消");
        	holder.cancle.setOnClickListener(null);
        	holder.pay.setVisibility(View.GONE);
            break;
        case 1:
            holder.cancle.setVisibility(View.VISIBLE);
            holder.pay.setVisibility(View.VISIBLE);
            holder.cancle.setText("取消订单");
            // The listener reads mList.get(pos) when tapped, so it acts on whatever order sits at
            // that position at click time.
            holder.cancle.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {

					Order.CancelActivityOrder(pos,mList.get(pos).SerialId);
				}
            	
            });
            
            holder.pay.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {

					// Hands the tapped view plus the order's Name, PayStatusDesc and TotalPrice to
					// Order.pay.
					Order.pay(v,mList.get(pos).Name,mList.get(pos).PayStatusDesc,mList.get(pos).TotalPrice);
				}
            	
            });
            
            break;
        case 2:
            holder.cancle.setVisibility(View.VISIBLE);
            holder.pay.setVisibility(View.GONE);
            holder.cancle.setText("取消订单");
            holder.cancle.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {

					Order.CancelActivityOrder(pos,mList.get(pos).SerialId);
				}
            	
            });
            
            break;
        default:
        	holder.cancle.setVisibility(View.GONE);
        	holder.pay.setVisibility(View.GONE);
            break;
		}
		
		holder.name.setText(mList.get(pos).ActivityTitle);
		// Cleared on every bind so that a recycled row carries no stale text.
		holder.size.setText("");
		// The price text is shown exactly as received, so "58.00" is displayed as "￥58.00".
		holder.price.setText("￥"+mList.get(pos).TotalPrice);
		// Called on every bind so that a recycled image view is pointed at this row's logo.
		fb.display(holder.imageView1, mList.get(pos).LogoUrl);
		return convertView;

	}

	/*** 内部类存放当前view */
	private class ViewHolder {
		ImageView imageView1;
		TextView name;
		TextView size;
		TextView price;

		TextView cancle;
		TextView pay;

	}

}

/*
 * ListView adapter that shows one check-in progress row for each ClockOffBean in a list it holds
 * by reference. getView reuses recycled rows through a holder kept in the view tag. It then fills
 * the current and total counts, the amount (through MoneyUtils.toYuanString plus "元"), the
 * progress bar and the tip text. When the current count reaches the total, it shows the flash
 * image and starts its animation; otherwise it clears the animation and hides the image. A tap on
 * the claim image passes that row's bean to the listener set with setClickListener.
 */
package com.privatro.sff.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privatro.sff.R;
import com.privatro.sff.model.bean.ClockOffBean;
import com.privatro.sff.ui.ViewVisibility;
import com.privatro.sff.utils.MoneyUtils;

import java.util.List;

public class ClockOffAdapter extends BaseAdapter {

    /**
     * The caller's list, not a copy; getCount reads its size on every call.
     */
    private List<ClockOffBean> data;
    private Context context;
    private ClockOffClickListener clickListener;


    public ClockOffAdapter(List<ClockOffBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the ClockOffBean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ClockOffViewHolder clockOffViewHolder = null;
        // A row is inflated only when ListView supplies no recycled view; storing the holder in
        // the tag lets recycled rows skip findViewById.
        if(view == null){
            clockOffViewHolder = new ClockOffViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.clock_off_item, parent, false);
            clockOffViewHolder.progressBar = view.findViewById(R.id.progress_bar);
            clockOffViewHolder.currentNumText = view.findViewById(R.id.current_num);
            clockOffViewHolder.totalText = view.findViewById(R.id.total);
            clockOffViewHolder.moneyText = view.findViewById(R.id.money_num);
            clockOffViewHolder.tipText = view.findViewById(R.id.tip);
            clockOffViewHolder.claimImage = view.findViewById(R.id.claim);
            clockOffViewHolder.flashImage = view.findViewById(R.id.pic);
            clockOffViewHolder.container = view.findViewById(R.id.lly_clock_off_item);
            view.setTag(clockOffViewHolder);
        }else {
            clockOffViewHolder = (ClockOffViewHolder) view.getTag();
        }

        clockOffViewHolder.currentNumText.setText(String.valueOf(data.get(position).getCurrentNum()));
        clockOffViewHolder.totalText.setText("/"+String.valueOf(data.get(position).getTotalNum()));
        clockOffViewHolder.moneyText.setText(MoneyUtils.toYuanString(String.valueOf(data.get(position).getMoney()))+"元");
        // Max is set before progress so the progress value is measured against this row's total;
        // for example, total 7 and current 3 shows "3", "/7" and a bar at 3 of 7.
        clockOffViewHolder.progressBar.setMax(data.get(position).getTotalNum());
        clockOffViewHolder.progressBar.setProgress(data.get(position).getCurrentNum());
        // Example: current 7 and total 7 starts the animation. The else branch must clear and hide
        // the image, because a recycled view may come from a completed row.
        if(data.get(position).getCurrentNum() >= data.get(position).getTotalNum()){
            ViewVisibility.setVisibility(clockOffViewHolder.flashImage,View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(context,R.anim.test_translate_animation_one_demo);
            clockOffViewHolder.flashImage.startAnimation(animation);
        }else {
            clockOffViewHolder.flashImage.clearAnimation();
            ViewVisibility.setVisibility(clockOffViewHolder.flashImage,View.GONE);
        }
        clockOffViewHolder.tipText.setText(String.valueOf(data.get(position).getTotalNum())+"天打卡领钱");
        // The listener is replaced on every getView so it uses this row's position; clickListener
        // is read at tap time, so setting it after rendering still takes effect.
        clockOffViewHolder.claimImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickListener != null){
                    clickListener.onItemClick(data.get(position));
                }
            }
        });
        return view;
    }

    public void setClickListener(ClockOffClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Caches the row's child views so a recycled row is filled without looking them up again.
     */
    private final class ClockOffViewHolder{
        ProgressBar progressBar;
        TextView currentNumText;
        TextView totalText;
        TextView moneyText;
        TextView tipText;
        ImageView claimImage;
        ImageView flashImage;
        RelativeLayout container;
    }

    public interface ClockOffClickListener {
        void onItemClick(ClockOffBean clockOffBean);
    }
}

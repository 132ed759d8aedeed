/*
 * Shows withdrawal amount options as selectable cards and moves a single selection mark between
 * them. Each bean's choice flag decides how bindItem styles its card. A tap clears the flag at
 * lastPosition, sets it on the tapped item, redraws every row and reports the pick to the
 * WithdrawalSelectListener. lastPosition is the only link between taps, so a caller that
 * preselects an item must pass its index through setLastPosition, and setListener must be called
 * before the first tap.
 */
package com.privatro.sff.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privatro.sff.R;
import com.google.gson.Gson;
import com.privatro.sff.model.bean.AppDataBean;
import com.privatro.sff.model.bean.WithdrawalInfo;
import com.privatro.sff.utils.ConfigPrefs;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class WithdrawalAdapter extends RecyclerView.Adapter<WithdrawalAdapter.WithdrawalViewHolder> {

    /**
     * Replaced by the constructor and setList; taps change the choice flags of these beans
     * directly rather than of copies.
     */
    private List<WithdrawalInfo.WithdrawalBean> withdrawalList = new ArrayList<>();
    /**
     * Index whose choice flag the next tap clears. It must be a valid index in the current list,
     * or the tap throws IndexOutOfBoundsException.
     */
    private int lastPosition = 0;//记录上次点击项item,默认值为0
    private final Context context;
    private WithdrawalSelectListener listener;

    public WithdrawalAdapter(Context context, List<WithdrawalInfo.WithdrawalBean> withdrawalList) {
        this.context = context;
        this.withdrawalList = withdrawalList;
    }

    @NonNull
    @Override
    public WithdrawalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.withdrawal_item, null);
        return new WithdrawalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WithdrawalViewHolder holder, int position) {
        bindItem(holder.amountText, holder.statusText, holder.checkLayout, holder.cardLayout, position);
    }

    @Override
    public int getItemCount() {
        // Same as size(), so an empty list gives 0 rows.
        return withdrawalList.size() > 0 ? withdrawalList.size() : 0;
    }

    /**
     * Styles one row from its bean. Selected rows get the highlight colour, bold text, the card
     * background and a visible check mark; others get white normal text, the plain card and a
     * hidden check. The badge text depends on the amount: 200 or more shows 无限次, exactly 0.3 with
     * zero remaining times shows 已提现, and anything else below 200 shows 剩1次.
     */
    private void bindItem(TextView amountText, TextView statusText, LinearLayout checkLayout, LinearLayout cardLayout, int position) {

        WithdrawalInfo.WithdrawalBean withdrawalBean = withdrawalList.get(position);
        amountText.setText(withdrawalBean.getAmount() + "元");

        AppDataBean appDataBean = new Gson().fromJson(ConfigPrefs.getConfigData(), AppDataBean.class);
        // Parsing throws NumberFormatException if the amount string is not numeric; compareTo
        // ignores scale, so "0.30" also counts as 0.3.
        BigDecimal amount = new BigDecimal(withdrawalBean.getAmount());

        if (withdrawalBean.isChoice()) {
            //金额字体颜色
            amountText.setTextColor(context.getResources().getColor(R.color.withdraw_amount_select));
            //粗体
            amountText.setTypeface(null, Typeface.BOLD);
            //金额 单位元
            if (amount.compareTo(new BigDecimal("200")) < 0) {
                // For example, 0.3 with 0 remaining gives the withdrawn badge, while 0.3 with 2
                // remaining and an amount of 5 both show 剩1次 whatever the real count is.
                if (amount.compareTo(new BigDecimal("0.3")) == 0) {
                    if (withdrawalBean.getRemainingTimes() == 0) {
                        //背景色
                        statusText.setBackgroundResource(R.drawable.withdrawn_status_bg);
                        statusText.setText("已提现");
                    } else {
                        //背景色
                        statusText.setBackgroundResource(R.drawable.permanent_status_bg);
                        statusText.setText("剩1次");
                    }
                } else {
                    //背景色
                    statusText.setBackgroundResource(R.drawable.permanent_status_bg);
                    statusText.setText("剩1次");
                }
            } else {
                amountText.setTextColor(context.getResources().getColor(R.color.withdraw_amount_select));
                //背景色
                statusText.setBackgroundResource(R.drawable.permanent_status_bg);
                statusText.setText("无限次");
            }
            //背景色
            cardLayout.setBackgroundResource(R.drawable.withdrawal_item_card_bg);
            //显示选中图标
            checkLayout.setVisibility(View.VISIBLE);

        } else {
            //金额字体颜色
            amountText.setTextColor(context.getResources().getColor(R.color.white));
            //正常字体
            amountText.setTypeface(null, Typeface.NORMAL);
            //金额 单位元
            if (amount.compareTo(new BigDecimal("200")) < 0) {
                // In the unselected branch every case uses the withdrawn background, and only the
                // text varies.
                if (amount.compareTo(new BigDecimal("0.3")) == 0) {
                    if (withdrawalBean.getRemainingTimes() == 0) {
                        //背景色
                        statusText.setBackgroundResource(R.drawable.withdrawn_status_bg);
                        statusText.setText("已提现");
                    } else {
                        //背景色
                        statusText.setBackgroundResource(R.drawable.withdrawn_status_bg);
                        statusText.setText("剩1次");
                    }
                } else {
                    //背景色
                    statusText.setBackgroundResource(R.drawable.withdrawn_status_bg);
                    statusText.setText("剩1次");
                }
            } else {
                //背景色
                statusText.setBackgroundResource(R.drawable.withdrawn_status_bg);
                statusText.setText("无限次");
            }
            //背景色
            cardLayout.setBackgroundResource(R.drawable.withdraw_module_card_bg);
            //隐藏选中图标
            checkLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only swaps the reference: rows redraw only after a notify call, and lastPosition is not
     * reset.
     */
    public void setList(List<WithdrawalInfo.WithdrawalBean> withdrawalList) {
        this.withdrawalList = withdrawalList;
    }

    /**
     * 列表项,点击时切换选中项
     */
    public class WithdrawalViewHolder extends RecyclerView.ViewHolder {
        LinearLayout cardLayout;
        TextView amountText;
        LinearLayout checkLayout;
        TextView statusText;

        public WithdrawalViewHolder(@NonNull View view) {
            super(view);
            amountText = view.findViewById(R.id.withdraw_amount_tv);
            checkLayout = view.findViewById(R.id.withdraw_select_layout);
            statusText = view.findViewById(R.id.status_bg_tv);
            cardLayout = view.findViewById(R.id.withdraw_item_card_layout);


            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // getAdapterPosition returns -1 while the item is being removed or a layout is
                    // pending, so such taps are ignored.
                    int position = getAdapterPosition();
                    if (position < 0) return;
                    position = getAdapterPosition();

                    //设置上一条item未选中
                    withdrawalList.get(lastPosition).setChoice(false);
                    //选中当前点击项
                    WithdrawalInfo.WithdrawalBean withdrawalBean = withdrawalList.get(position);
                    // Because the old flag is cleared first, tapping the row that is already
                    // chosen leaves it chosen.
                    withdrawalBean.setChoice(true);
                    lastPosition = position;
                    // A full rebind is needed because both the old row and the new row change
                    // style.
                    notifyDataSetChanged();
                    // Throws NullPointerException if setListener was never called.
                    listener.onSelected(withdrawalBean, lastPosition);
                }
            });
        }
    }

    public void setListener(WithdrawalSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Lets the caller align lastPosition with a bean it marked chosen itself, so the first tap
     * clears that bean rather than index 0.
     */
    public void setLastPosition(int position) {
        lastPosition = position;
    }


    public interface WithdrawalSelectListener {
        void onSelected(WithdrawalInfo.WithdrawalBean withdrawalBean, int position);
    }
}

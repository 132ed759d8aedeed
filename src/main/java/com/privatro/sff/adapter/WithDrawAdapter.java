/*
 * Binds withdrawal records into rows of the item_withdraw_list layout, writing every value through
 * TextStyler.setText. bindItem sets the type label from applyType, clears the name view, shows the
 * apply time as given and adds "元" after the amount.
 */
package com.privatro.sff.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privatro.sff.R;
import com.privatro.sff.model.bean.WithDrawListBean;
import com.privatro.sff.ui.TextStyler;

public class WithDrawAdapter extends BaseRecyclerAdapter<WithDrawListBean.ResultBean.WithDrawBean, WithDrawAdapter.WithDrawViewHolder> {

    public WithDrawAdapter(Context context) {
        super(context);
    }


    @Override
    protected WithDrawViewHolder createViewHolder(View view) {
        return new WithDrawViewHolder(view);
    }

    @Override
    protected void bindItem(WithDrawViewHolder holder, WithDrawListBean.ResultBean.WithDrawBean data, int position) {
        // Example: applyType 0 shows "红包提现"; 1, or any other value, shows "元宝提现".
        TextStyler.setText(holder.typeText, data.getApplyType() == 0 ? "红包提现" : "元宝提现");
        // The withdraw_name view always gets empty text on every bind.
        TextStyler.setText(holder.blankText, "");
        TextStyler.setText(holder.timeText, data.getApplyTime());
        TextStyler.setText(holder.amountText, data.getApplyAmount() + "元");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_withdraw_list;

    }

    public class WithDrawViewHolder extends RecyclerView.ViewHolder {

        TextView typeText;
        TextView blankText;
        TextView timeText;
        TextView amountText;

        public WithDrawViewHolder(@NonNull View itemView) {
            super(itemView);

            typeText = itemView.findViewById(R.id.withdraw_type);
            // blankText is bound to the withdraw_name view.
            blankText = itemView.findViewById(R.id.withdraw_name);
            timeText = itemView.findViewById(R.id.withdraw_time);
            amountText = itemView.findViewById(R.id.withdraw_num);

        }
    }
}

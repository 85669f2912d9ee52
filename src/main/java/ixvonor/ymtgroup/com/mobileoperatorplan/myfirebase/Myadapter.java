/*
 * Shows a list of DataModle items as cards, each with a title and a description, and picks a card
 * layout from the operator string. It keeps the caller's list itself, not a copy, so changes to
 * that list appear after a notify call. A tap on a card passes that item's title and description
 * to the OnCustomClick listener, which setOnCustomClick must have set before any tap.
 */
package ixvonor.ymtgroup.com.mobileoperatorplan.myfirebase;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ixvonor.ymtgroup.com.mobileoperatorplan.R;

import java.util.ArrayList;

public class  Myadapter extends RecyclerView.Adapter<Myadapter.ViewHolder> {
    View v;
    Context c;
    ArrayList<DataModle> plans ;
    private OnCustomClick onCustomClick;
    private String title,descri,operator;

    /**
     * The callback receives the tapped card view and its item's title and description.
     */
    public interface OnCustomClick{
        public void onCustomItemClick(View v, String title, String descri);
    }
    public Myadapter(Context c, ArrayList<DataModle> plans,String operator) {
        this.c = c;
        this.plans = plans;
        this.operator = operator;
    }

    /**
     * Looks up the two TextViews once per inflated card and makes the whole card clickable.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView titlenew;
        TextView descritex;
        public ViewHolder(View itemView) {
            super(itemView);

            titlenew = itemView.findViewById(R.id.title);
            descritex = itemView.findViewById(R.id.descri);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getPosition gives the card's current position, which indexes plans to find the
            // tapped item.
            onCustomClick.onCustomItemClick(v,plans.get(getPosition()).getTitle(),plans.get(getPosition()).getDescri());
        }
    }
    /**
     * viewType is ignored, so every card uses the operator's layout, with the first substring
     * match winning. The shared field v holds the most recently inflated view.
     */
    @Override
    public Myadapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (operator.contains("mptmyanmar")){
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_view,parent,false);
        }else if (operator.contains("ooredoo")){
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ooredoo_card,parent,false);
        }else if (operator.contains("telenor")){
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.telenor_card,parent,false);
        }

        return new ViewHolder(v);

    }

    @Override
    public void onBindViewHolder(Myadapter.ViewHolder holder, int position) {
        // Fills the reused holder with the item at this position, replacing the text of whatever
        // item it showed before.
        holder.titlenew.setText(plans.get(position).getTitle());
        holder.descritex.setText(plans.get(position).getDescri());

    }
    @Override
    public int getItemCount() {
        // The count always follows the shared list's current size.
        return plans.size();
    }
    public void setOnCustomClick(OnCustomClick customClicks) {
        this.onCustomClick = customClicks;
    }
}

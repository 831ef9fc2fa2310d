/*
 * Plain RecyclerView holder that keeps only the item view it is given.
 */
package app.adapter;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;


public final class TempPointViewHolder extends RecyclerView.ViewHolder {
    public TempPointViewHolder(View view) {
        super(view);
    }
}

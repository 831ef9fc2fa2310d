package app.emoji;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.adapter.MapChatAdapter;
import emoji.EmojiCatalog;
import fun.calrovel.app.R;
import util.Density;

/**
 * One page of the map chat's sticker panel (EmojiGroupDelegate's grid): CELLS cells, each a
 * FrameLayout holding the sticker's icon, tagged with its index across pages (page * CELLS + cell)
 * and reporting touches to the adapter's eventDispatcher (press = long press event, quick release =
 * click). Page 0's first cell is the "在干嘛" poke (its icon is switched by EmojiGroupDelegate).
 * Pages 1 and 2 only take touches once the invite level unlocks them (3 and 6).
 */
public final class EmojiGridAdapter extends BaseAdapter {
    public static final int CELLS = 8;

    public final int page;
    public final MapChatAdapter adapter;

    public EmojiGridAdapter(int page, MapChatAdapter adapter) {
        this.page = page;
        this.adapter = adapter;
    }

    @Override
    public int getCount() {
        return CELLS;
    }

    @Override
    public Object getItem(int position) {
        return Integer.valueOf(this.page * CELLS + position);
    }

    @Override
    public long getItemId(int position) {
        return this.page * CELLS + position;
    }

    private boolean unlocked() {
        return this.page == 0 || (this.page == 1 ? this.adapter.level >= 3 : this.adapter.level >= 6);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FrameLayout cell;
        AppCompatImageView icon;
        if (convertView instanceof FrameLayout) {
            cell = (FrameLayout) convertView;
            icon = (AppCompatImageView) cell.getChildAt(0);
        } else {
            cell = new FrameLayout(parent.getContext());
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Density.dpToPx(64)));
            icon = new AppCompatImageView(parent.getContext());
            int size = Density.dpToPx(48);
            cell.addView(icon, new FrameLayout.LayoutParams(size, size, android.view.Gravity.CENTER));
        }
        int index = this.page * CELLS + position;
        if (this.page == 0 && position == 0) {
            icon.setImageResource(R.drawable.ic_emoji_whats_up_n);
        } else {
            Integer[] icons = EmojiCatalog.icons;
            icon.setImageResource(icons[index % icons.length]);
        }
        cell.setTag(Integer.valueOf(index));
        cell.setOnTouchListener(unlocked() ? this.adapter.eventDispatcher : null);
        return cell;
    }
}

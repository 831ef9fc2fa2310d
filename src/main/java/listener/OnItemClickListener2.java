package listener;

import fun.calrovel.app.bean.TempPointBean;

/**
 * Receives a tapped place row of MultiTypeAdapter2's point list (its owner, when it is one).
 */
public interface OnItemClickListener2 {
    void onItemClick(TempPointBean bean);
}

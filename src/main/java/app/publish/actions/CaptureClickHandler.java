package app.publish.actions;

import androidx.fragment.app.t_2;

import fun.calrovel.app.ui.publish.CaptureFragment;

/**
 * 拍摄页关闭与相册选择的点击处理
 */
public final class CaptureClickHandler implements hl.l_2 {
    public final int kind;
    public final CaptureFragment fragment;

    public CaptureClickHandler(CaptureFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object a(Object obj) {
        // Kind 0 is the only special case. Every other kind launches the picker, building a fresh
        // request per click.
        switch (this.kind) {
            case 0:
                ag.a_2.l(this.fragment).e();
                break;
            default:
                t_2 launcher = this.fragment.pickMediaLauncher;
                d.k_2 request = new d.k_2();
                request.a = e.b_2.a;
                launcher.a(request);
                break;
        }
        return tk.r_2.a;
    }
}

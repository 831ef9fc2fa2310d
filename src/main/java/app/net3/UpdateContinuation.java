package app.net3;

public final class UpdateContinuation extends zk.h_2 implements hl.l_2 {
	public UpdateContinuation(int i, xk.c_2 continuation) {
		super(i, continuation);
	}

	/**
	 * Builds a new instance with the given continuation and runs q at once with the same value it
	 * returns.
	 */
	@Override
	public final Object a(Object o) {
		xk.c_2 continuation = (xk.c_2) o;
		UpdateContinuation task = new UpdateContinuation(1, continuation);
		tk.r_2 unit = tk.r_2.a;
		task.q(unit);
		return unit;
	}

	@Override
	public final Object q(Object resultCtx) {
		ag.a_2.y(resultCtx);
		return tk.r_2.a;
	}
}

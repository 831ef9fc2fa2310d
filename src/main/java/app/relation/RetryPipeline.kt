package app.relation

import androidx.lifecycle.o0_2
import adapter.SendMessageContinuation
import app.net.MapAdapter
import kotlinx.coroutines.flow.FlowCollector
import app.util5.EventHolder
import rc.Backoff
import s5.b0_2
import s5.d1_2
import s5.e_2
import s5.g3_2
import s5.k_2
import s5.w0_2
import s5.x1_2
import vl.v_2

// Split from FriendSearchContinuation.kt: the PageFetcher/PagingData wiring names the paging
// library's internal classes (obfuscated s5/vl/rc names, internal constructors) and is called by
// nothing; it stays pending while the search functions compile.
// 组装数据流及其接收器后发出
internal suspend fun FlowCollector<Any?>.runRetryPipeline(context: d1_2, session: w0_2, target: g3_2?) {
    // Without a target, session.a.l is used as is. Otherwise a new flow is built from target.
    val baseFlow = if (target == null) {
        session.a.l
    } else {
        b0_2.g(
            k_2(
                session.c,
                o0_2(
                    target,
                    session.a,
                    Backoff(3),
                    null,
                    13
                ),
                null
            )
        )
    }

    val retryFlow = v_2(baseFlow, SendMessageContinuation(2, null, 2))

    val eventContext = EventHolder().apply {
        this.context = context
        this.dbHelper = context.d
    }

    // The assembled pieces are emitted as one value, and the flow itself is not collected here.
    emit(
        x1_2(
            retryFlow,
            eventContext,
            MapAdapter(session.a),
            e_2.d
        )
    )
}

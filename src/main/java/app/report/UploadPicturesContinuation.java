/*
 * Coroutine body that, run in a CoroutineScope, starts one ReportUploader child per picture uri
 * and returns without waiting for them. invoke copies this lambda through create, which binds the
 * receiver scope and keeps the uris, semaphore, paths and mode, then runs invokeSuspend on the
 * copy. invokeSuspend walks the uris in order. It launches each uploader in that scope with the
 * shared semaphore and paths array, the uri's position and the copy's mode.
 */
package app.report;

import android.net.Uri;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.sync.Semaphore;

/** Coroutine body that launches one {@link ReportUploader} per picture uri in the receiver scope. */
public final class UploadPicturesContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    /** The receiver scope of this coroutine. */
    public Object scope;
    /** Selects which uploader kind is launched. */
    public final int mode;
    /**
     * Uris to upload; their order in the list fixes each uploader's index.
     */
    public final List uris;
    /**
     * The same semaphore instance goes to every uploader this body launches.
     */
    public final Semaphore callback;
    /**
     * The same array is handed to every uploader, alongside that uploader's own index.
     */
    public final String[] paths;

    /**
     * Arity 2 covers the scope receiver and the completion; scope stays null until create sets it
     * on a copy.
     */
    public UploadPicturesContinuation(List uris, Semaphore callback, String[] paths, Continuation completion, int mode) {
        super(2, completion);
        this.mode = mode;
        this.uris = uris;
        this.callback = callback;
        this.paths = paths;
    }

    @Override public final Object invoke(Object receiver, Object completion) {
        switch (mode) {
            case 0: {
                CoroutineScope scope = (CoroutineScope) receiver;
                UploadPicturesContinuation suspend = (UploadPicturesContinuation)
                        create(scope, (Continuation) completion);
                Unit unit = Unit.INSTANCE;
                // The body never suspends, so calling it directly finishes all launches before
                // Unit is returned.
                suspend.invokeSuspend(unit);
                return unit;
            }

            default: {
                CoroutineScope scope = (CoroutineScope) receiver;
                UploadPicturesContinuation suspend = (UploadPicturesContinuation)
                        create(scope, (Continuation) completion);
                Unit unit = Unit.INSTANCE;
                suspend.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override public final Continuation create(Object receiver, Continuation completion) {
        switch (mode) {
            case 0: {
                String[] paths = this.paths;
                // A fresh instance per run keeps each run's scope apart from this template
                // instance.
                UploadPicturesContinuation context = new UploadPicturesContinuation(this.uris, this.callback, paths, completion, 0);
                context.scope = receiver;
                return context;
            }

            default: {
                String[] paths = this.paths;
                UploadPicturesContinuation context = new UploadPicturesContinuation(this.uris, this.callback, paths, completion, 1);
                context.scope = receiver;
                return context;
            }
        }
    }

    @Override public final Object invokeSuspend(Object result) {
        switch (mode) {
            case 0: {
                CoroutineScope scope = (CoroutineScope) this.scope;
                // Rethrows if the coroutine was resumed with a failure, before any uploader is
                // launched.
                ResultKt.throwOnFailure(result);
                Iterator it = this.uris.iterator();
                int index = 0;
                while (it.hasNext()) {
                    int index2 = index + 1;
                    Uri uri = (Uri) it.next();
                    // Example: three uris launch uploaders with indices 0, 1 and 2, and an empty
                    // list launches none. EmptyCoroutineContext adds nothing, so each child runs
                    // in the scope's own context and is cancelled with it.
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReportUploader(this.callback, uri, this.paths, index, (Continuation) null, 0));
                    index = index2;
                }
                return Unit.INSTANCE;
            }

            default: {
                CoroutineScope scope = (CoroutineScope) this.scope;
                ResultKt.throwOnFailure(result);
                Iterator it = this.uris.iterator();
                int index = 0;
                while (it.hasNext()) {
                    int index2 = index + 1;
                    Uri uri = (Uri) it.next();
                    // Copies made by create for any mode other than 0 carry mode 1, so this branch
                    // always launches uploaders of kind 1.
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReportUploader(this.callback, uri, this.paths, index, (Continuation) null, 1));
                    index = index2;
                }
                return Unit.INSTANCE;
            }
        }
    }
}

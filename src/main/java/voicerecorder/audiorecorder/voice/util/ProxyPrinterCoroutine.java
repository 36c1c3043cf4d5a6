/*
 * Reads log entries from the printer's channel in order and passes each entry's priority, tag and
 * message to the LogPrinter held by the printer's worker. It loops until the channel is closed and
 * drained, suspending only while hasNext waits for the next entry. There is only one resume point
 * (label 1), so the iterator is stored in a field before every hasNext call to survive the
 * suspension. The worker's value is fetched again for each entry.
 */
package voicerecorder.audiorecorder.voice.util;

import static strings.StringDecoder.decode;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.channels.ChannelIterator;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import logging.LogPrinter;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import suspending.SuspendLambda2;

/* compiled from: LogUtils.kt */
@DebugMetadata(c = "voicerecorder.audiorecorder.voice.util.LogUtils$ProxyPrinter$1", f = "LogUtils.kt", l = {41}, m = "invokeSuspend")
public final class ProxyPrinterCoroutine extends SuspendLambda2 implements Function2<Object, Object, Object> {
    public ChannelIterator iterator;
    public int label;
    // Its channel supplies the entries and its worker supplies the printer.
    public final LogUtils2.ProxyPrinter printer;

    public ProxyPrinterCoroutine(LogUtils2.ProxyPrinter printer, Continuation<? super ProxyPrinterCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.printer = printer;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The scope argument is unused; only the printer is carried into the new instance.
        return (Continuation<Unit>) (Continuation) new ProxyPrinterCoroutine(printer, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ProxyPrinterCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = label;
        LogUtils2.ProxyPrinter proxyPrinter = printer;
        ChannelIterator channelIterator;
        if (i != 0) {
            if (i != 1) {
                // Only labels 0 and 1 are ever set.
                throw new IllegalStateException(decode("", ""));
            }
            // Resumed with the result of hasNext.
            channelIterator = iterator;
            ResultKt.throwOnFailure(obj);
        } else {
            ResultKt.throwOnFailure(obj);
            BufferedChannel channel = proxyPrinter.channel;
            channelIterator = channel.iterator();
            iterator = channelIterator;
            label = 1;
            obj = channelIterator.hasNext(this);
            if (obj == coroutineSingletons) {
                return coroutineSingletons;
            }
        }
        do {
            // false from hasNext means the channel is closed and every entry has been printed; the
            // coroutine then finishes with Unit.
            if (!((Boolean) obj).booleanValue()) {
                return Unit.INSTANCE;
            }
            // Printing runs inside this coroutine, so a slow printer delays reading the next
            // entry.
            LogUtils2.ProxyPrinter.LogEntry logEntry = (LogUtils2.ProxyPrinter.LogEntry) channelIterator.next();
            ((LogPrinter) proxyPrinter.worker.getValue()).print(logEntry.priority, logEntry.tag, logEntry.message);
            iterator = channelIterator;
            label = 1;
            // Loops without suspending while entries are already buffered; otherwise returns the
            // marker and resumes at label 1.
            obj = channelIterator.hasNext(this);
        } while (obj != coroutineSingletons);
        return coroutineSingletons;
    }
}

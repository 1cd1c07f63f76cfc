/*
 * Implements six callback interfaces in one class. Each interface method casts first and second to
 * the context it needs, so an instance works only for the method its constructor arguments were
 * built for. The metrics callbacks feed a MetricsCollector. The codec callback rates decoders.
 * attachCompleter ties background work to a FutureCompleter. reply converts a platform-channel
 * reply list into a kotlin Result for a callback.
 */
package app.plugin;

import android.content.Context;

import analytics.PlaybackEvents;

import callback.UnitCallback;

import channel.MessageReply;

import codec.DecoderInfo;
import codec.DecoderLookup;
import codec.DecoderScorer;

import common.IterationEvent;
import common.ListenerEvent;
import common.ValueConsumer;

import dev.fluttercommunity.workmanager.BackgroundWorker;

import errors.ChannelError;

import events.SourceEventDispatcher;

import executor.WorkExecutor;

import futures.CompleterFuture;
import futures.CompleterResolver;
import futures.FutureCompleter;
import futures.PendingFuture;

import work.CancelFlagListener;
import work.CompleterTask;
import work.DirectExecutor;
import work.Texts;

import videoplayer.BooleanCallback;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Result;
import kotlin.Unit;

import loading.LoadData;

import media.EventFlags;
import media.MediaFormatInfo;
import media.MediaTimeline;
import media.PlaybackPlayer;

import source.PeriodId;
import source.SourceEventListener;

import task.WorkBlock;

import worker.FutureForwarder;

public final class PigeonCallback
        implements IterationEvent, ListenerEvent, CompleterResolver, DecoderScorer, MessageReply, ValueConsumer {
    /**
     * Read only by attachCompleter (2 versus anything else) and reply (5 versus anything else);
     * the other four methods ignore it.
     */
    public final int kind;
    /**
     * The meaning of first and second depends on the method invoked; their casts throw
     * ClassCastException when the instance was built for a different one.
     */
    public final Object first;
    public final Object second;

    public PigeonCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onEvent(Object o1) {
        TrackSelectionKey key = (TrackSelectionKey) first;
        LoadData loadData = (LoadData) second;
        PlaybackListener listener = (PlaybackListener) o1;
        MetricsCollector collector = (MetricsCollector) listener;
        PeriodId periodId = key.mediaPeriodId;
        // A null period id records nothing. Otherwise the update carries the session id that the
        // collector's SessionManager returns for the key's timeline and period.
        if (periodId != null) {
            MediaFormatInfo format = (MediaFormatInfo) loadData.format;
            int selectionReason = loadData.selectionReason;
            SessionManager sessionManager = collector.sessionManager;
            MediaTimeline timeline = key.timeline;
            String sessionId = sessionManager.getSessionId(timeline, periodId);
            PendingUpdate update = new PendingUpdate(format, selectionReason, sessionId);
            // Track types 0 and 2 both go to pendingVideoFormat, 1 to pendingAudioFormat and 3 to
            // pendingTextFormat; any other type is ignored. Each store replaces the earlier
            // pending update in that slot.
            int trackType = loadData.trackType;
            if (trackType != 0) {
                if (trackType == 1) {
                    collector.pendingAudioFormat = update;
                    return;
                }
                if (trackType != 2) {
                    if (trackType != 3) {
                        return;
                    }
                    collector.pendingTextFormat = update;
                    return;
                }
            }
            collector.pendingVideoFormat = update;
        }
    }

    @Override
    public void accept(Object o1) {
        SourceEventDispatcher dispatcher = (SourceEventDispatcher) first;
        // The dispatcher's window index and period id travel with the load data, so the listener
        // receives all three as one downstream format change.
        LoadData loadData = (LoadData) second;
        ((SourceEventListener) o1).onDownstreamFormatChanged(dispatcher.windowIndex, dispatcher.mediaPeriodId, loadData);
    }

    @Override
    public void onIterationFinished(Object o1, EventFlags flags) {
        PlaybackAnalytics analytics = (PlaybackAnalytics) first;
        PlaybackPlayer player = (PlaybackPlayer) second;
        PlaybackListener listener = (PlaybackListener) o1;
        // Event flags are paired with the analytics' eventTimes before reaching the collector,
        // which must be the listener itself.
        PlaybackEvents events = new PlaybackEvents(flags, analytics.eventTimes);
        ((MetricsCollector) listener).onEvents(player, events);
    }

    @Override
    public int score(Object o1) {
        Context context = (Context) first;
        MediaFormatInfo format = (MediaFormatInfo) second;
        DecoderInfo decoderInfo = (DecoderInfo) o1;
        String mimeType = decoderInfo.mimeType;
        // A decoder whose mime type matches neither the format's sample mime type nor its
        // alternative mime type scores 0.
        if (!mimeType.equals(format.sampleMimeType) && !mimeType.equals(DecoderLookup.getAlternativeMimeType(format))) {
            return 0;
        }
        // Score 1 needs both format support (checked with false as the third argument) and
        // adaptive support; the only scores are 0 and 1.
        if (decoderInfo.isFormatSupported(context, format, false) && decoderInfo.isAdaptiveSupported(format)) {
            return 1;
        }
        return 0;
    }

    @Override
    public Object attachCompleter(FutureCompleter completer) {
        switch (kind) {
            case 2:
                {
                    Executor executor = (Executor) first;
                    WorkBlock block = (WorkBlock) second;
                    // One AtomicBoolean is shared by the cancellation listener and the
                    // CompleterTask, so both work from the same cancelled state.
                    AtomicBoolean cancelled = new AtomicBoolean(false);
                    CancelFlagListener cancelListener = new CancelFlagListener(cancelled, 1);
                    PendingFuture cancellationFuture = completer.cancellationFuture;
                    // Without a cancellation future no listener is registered, but the task is
                    // still submitted to the executor.
                    if (cancellationFuture != null) {
                        cancellationFuture.addListener(cancelListener, DirectExecutor.INSTANCE);
                    }
                    executor.execute(new CompleterTask(cancelled, completer, block, 1));
                    return Unit.INSTANCE;
                }
            default:
                {
                    CompleterFuture future = (CompleterFuture) first;
                    BackgroundWorker worker = (BackgroundWorker) second;
                    AtomicBoolean cancelled = new AtomicBoolean(false);
                    // The same forwarder and cancelled flag are attached to two futures, the given
                    // future's delegate and the worker's m delegate, both on executor worker.o.
                    FutureForwarder forwarder = new FutureForwarder(future, worker, cancelled, completer, 2);
                    WorkExecutor executor = worker.o;
                    future.delegate.addListener(forwarder, executor);
                    worker.m.delegate.addListener(forwarder, executor);
                    // This branch returns null, while kind 2 returns Unit.INSTANCE.
                    return null;
                }
        }
    }

    @Override
    public void reply(Object o1) {
        switch (kind) {
            case 5:
                {
                    UnitCallback callback = (UnitCallback) first;
                    String channelName = (String) second;
                    // A reply that is not a List, including null, yields a "channel-error" failure
                    // whose message names the channel.
                    if (o1 instanceof List) {
                        List list = (List) o1;
                        // More than one element marks an error reply, read as code, message and
                        // details from indexes 0 to 2. A shorter list is success with Unit, and
                        // its content is not read.
                        if (list.size() > 1) {
                            String code = (String) list.get(0);
                            String message = (String) list.get(1);
                            String details = (String) list.get(2);
                            ChannelError error = new ChannelError(code, message, details);
                            callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
                        } else {
                            callback.invoke(Result.box_impl(Result.constructor_impl(Unit.INSTANCE)));
                        }
                    } else {
                        String message = Texts.concat("Unable to establish connection on channel: '", channelName, "'.");
                        ChannelError error = new ChannelError("channel-error", message, "");
                        callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
                    }
                    return;
                }
            default:
                {
                    BooleanCallback callback = (BooleanCallback) first;
                    String channelName = (String) second;
                    if (o1 instanceof List) {
                        List list = (List) o1;
                        // Same error handling as kind 5; the success path here must also produce a
                        // Boolean.
                        if (list.size() > 1) {
                            String code = (String) list.get(0);
                            String message = (String) list.get(1);
                            String details = (String) list.get(2);
                            ChannelError error = new ChannelError(code, message, details);
                            callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
                        } else if (list.get(0) == null) {
                            ChannelError error = new ChannelError("null-error",
                                    "Flutter api returned null value for non-null return value.", "");
                            callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
                        } else {
                            Object value = list.get(0);
                            callback.invoke(Result.box_impl(Result.constructor_impl((Boolean) value)));
                        }
                    } else {
                        String message = Texts.concat("Unable to establish connection on channel: '", channelName, "'.");
                        ChannelError error = new ChannelError("channel-error", message, "");
                        callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
                    }
                    return;
                }
        }
    }
}

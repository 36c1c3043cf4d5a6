/*
 * Coroutine body that reports a successful subscription as one analytics event. It picks a label
 * by variant, reads the current purchase parameters from IapRatio, and, only when those exist,
 * logs an event through EventLogger with three key/value pairs: a combined value from
 * ParamFormatter, the offer id, and a detail string built from the label and the purchase fields.
 * It never suspends and returns the parameters it used, or null when there were none.
 */
package voicerecorder.audiorecorder.voice.util;

import config.AppConstants;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import params.ParamFormatter;
import textappend.TextAppends;
import textutil.TextJoins;
import voicerecorder.audiorecorder.voice.App;

@DebugMetadata(c = "voicerecorder.audiorecorder.voice.util.IapRatio$reportSubscribeSuccess$2", f = "GAConstants.kt", l = {}, m = "invokeSuspend")
public final class IapReportSubscribeSuccessJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int variant;

    public IapReportSubscribeSuccessJob(int i, Continuation<? super IapReportSubscribeSuccessJob> continuation) {
        super(2, (Continuation) continuation);
        this.variant = i;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new IapReportSubscribeSuccessJob(this.variant, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((IapReportSubscribeSuccessJob) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        int shift = 2 << 1;
        int i = this.variant;
        // Values 1 to 5 each select their own decrypt result; any other value, including 0 or a
        // negative, falls through to a sixth one.
        String decrypt = i != 1 ? i != 2 ? i != 3 ? i != 4 ? i != 5 ? StringDecryptor.Decryptor.decrypt("", "") : StringDecryptor.Decryptor.decrypt("", "") : StringDecryptor.Decryptor.decrypt("", "") : StringDecryptor.Decryptor.decrypt("", "") : StringDecryptor.Decryptor.decrypt("", "") : StringDecryptor.Decryptor.decrypt("", "");
        // The event is skipped entirely when IapRatio has no current parameters.
        IapRatio.IapParams iapParams = IapRatio.INSTANCE.getCurrent();
        if (iapParams != null) {
            String eventName = StringDecryptor.Decryptor.decrypt("", "");
            String firstKey = StringDecryptor.Decryptor.decrypt("", "");
            App app = App.instance;
            App.Companion.getInstance();
            String firstPart = StringDecryptor.Decryptor.decrypt("", "");
            String secondPart = StringDecryptor.Decryptor.decrypt("", "");
            String constant = AppConstants.value;
            String combined = ParamFormatter.combine(firstPart, secondPart);
            Pair first = new Pair<>(firstKey, combined);
            String offerKey = StringDecryptor.Decryptor.decrypt("", "");
            String offerId = iapParams.getOfferId();
            // A missing offer id is replaced by a decrypted fallback instead of being passed on as
            // null; the product id below is handled the same way.
            String offerValue = offerId == null ? StringDecryptor.Decryptor.decrypt("", "") : offerId;
            Pair second = new Pair<>(offerKey, offerValue);
            String detailKey = StringDecryptor.Decryptor.decrypt("", "");
            String subModule = iapParams.getSubModule();
            String productId = iapParams.getProductId();
            String productValue = productId == null ? StringDecryptor.Decryptor.decrypt("", "") : productId;
            String period = iapParams.getPeriod();
            String offer = iapParams.getOffer();
            // Holds exactly three pairs in a fixed order: combined value, offer, detail; the third
            // slot is filled only once the detail string has been built.
            Pair[] pairs = new Pair[3];
            pairs[0] = first;
            pairs[1] = second;
            String price = iapParams.getPrice();
            // The builder first holds the label, an underscore, the sub-module and then the
            // product with nothing between them, so label L, sub-module S and product P give L_SP
            // before the helper calls add the period, offer and price pieces.
            StringBuilder builder = new StringBuilder();
            builder.append(decrypt);
            builder.append("_");
            // A null sub-module is written by StringBuilder as the text null.
            builder.append(subModule);
            builder.append("");
            builder.append(productValue);
            TextAppends.appendFour(builder, "_", period, "_", offer);
            String detail = TextJoins.appendAndBuild(builder, "_0_", price);
            pairs[2] = new Pair<>(detailKey, detail);
            EventLogger.logEvent(eventName, pairs);
        } else {
            // No parameters: nothing is logged and the job's result is null.
            iapParams = null;
        }
        return iapParams;
    }
}

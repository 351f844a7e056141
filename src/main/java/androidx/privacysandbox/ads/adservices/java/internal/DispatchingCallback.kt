/*
 * Routes callbacks from several unrelated listener interfaces through one class whose instances
 * keep an integer kind and two values, target and arg, fixed at construction. When a callback
 * fires, the method casts target and arg to the types its branch expects and usually hands them,
 * with the callback's own arguments, to a static helper on another class. Methods with several
 * branches choose one by kind; the others ignore it. The kind given at construction must match the
 * interface the object is registered through, or the casts throw ClassCastException. Preference
 * clicks and the gRPC branch of then do their work inline.
 */
package androidx.privacysandbox.ads.adservices.java.internal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.preference.Preference
import androidx.work.PeriodicWorkRequest
import androidx.work.multiprocess.IWorkManagerImpl
import androidx.work.multiprocess.IWorkManagerImplCallback
import androidx.work.multiprocess.RemoteDispatcher
import androidx.work.multiprocess.RemoteWorkManagerClient

import com.applovin.exoplayer2.a.b_2
import com.applovin.exoplayer2.ac
import com.applovin.exoplayer2.ak
import com.applovin.exoplayer2.am
import com.applovin.exoplayer2.an
import com.applovin.exoplayer2.h.m
import com.applovin.exoplayer2.l.p
import com.applovin.exoplayer2.m.o_2
import com.firebase.ui.auth.AuthUI
import com.firebase.ui.auth.IdpResponse
import com.firebase.ui.auth.KickoffActivity
import com.firebase.ui.auth.data.remote.GenericIdpSignInHandler
import com.firebase.ui.auth.data.remote.SignInKickstarter
import com.firebase.ui.auth.ui.email.CheckEmailHandler
import com.firebase.ui.auth.util.data.EmailLinkPersistenceManager
import com.firebase.ui.auth.viewmodel.email.EmailLinkSignInHandler
import com.firebase.ui.auth.viewmodel.email.EmailProviderResponseHandler
import com.firebase.ui.auth.viewmodel.email.RecoverPasswordHandler
import com.firebase.ui.auth.viewmodel.email.WelcomeBackPasswordHandler
import com.firebase.ui.auth.viewmodel.idp.LinkingSocialProviderResponseHandler
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.OAuthProvider
import com.google.firebase.firestore.remote.GrpcCallProvider
import com.yandex.div.internal.widget.tabs.TabTitlesLayoutView
import com.telriro.premiumhelper.Analytics
import com.telriro.premiumhelper.Premium
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.ui.preferences.PremiumPreference
import com.telriro.premiumhelper.ui.preferences.common.OpenSettingsPreference
import com.telriro.premiumhelper.ui.preferences.common.PremiumSupportPreference
import com.telriro.premiumhelper.ui.preferences.common.SafeClickPreference
import com.telriro.premiumhelper.ui.settings.PHSettingsActivity
import com.telriro.premiumhelper.ui.settings.Settings
import com.telriro.premiumhelper.ui.settings.SettingsApi
import com.telriro.premiumhelper.util.ContactSupport

import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.ManagedChannel
import io.grpc.MethodDescriptor

import kotlinx.coroutines.Deferred

import timber.log.Timber

/**
 * One callback object serving many listener interfaces; [kind] selects the handler,
 * [target] and [arg] are the values handed to it.
 */
class DispatchingCallback(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val arg: Any?
) : CallbackToFutureAdapter.Resolver<Any?>, RemoteDispatcher<IWorkManagerImpl>,
    Preference.OnPreferenceClickListener, p.a_2<b_2>, p.b_2<b_2>, Continuation<Any?, Any?>, OnSuccessListener<Any?>,
    OnFailureListener, OnCompleteListener<Any?>, TabTitlesLayoutView.OnScrollChangedListener {
    /**
     * Ignores kind: target must be a Deferred, and whatever the helper returns is handed back to
     * CallbackToFutureAdapter, which uses it only as a debug label for the future.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return a(target as Deferred<*>, arg, completer)
    }

    /**
     * Ignores kind: target must be a PeriodicWorkRequest and arg a String, and both remote objects
     * are passed through unchanged.
     */
    override fun execute(iWorkManagerImpl: IWorkManagerImpl, iWorkManagerImplCallback: IWorkManagerImplCallback) {
        RemoteWorkManagerClient.a(this.target as PeriodicWorkRequest?,
                this.arg as String?, iWorkManagerImpl, iWorkManagerImplCallback)
    }

    /**
     * The returned Boolean tells the preference framework whether the click was handled. Kinds 2,
     * 23 and 24 have their own branches, and any other kind lands in the debounce branch, which
     * casts target to SafeClickPreference.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        var booleanValue = false
        when (kind) {
            2 -> {
                val premiumPreference = target as PremiumPreference
                val context = arg as Context
                // When b() is false, the click goes to the preference's own listener g; with no
                // listener set, the result stays false.
                if (!premiumPreference.b()) {
                    val onPreferenceClickListener: Preference.OnPreferenceClickListener? = premiumPreference.g
                    if (onPreferenceClickListener != null) {
                        booleanValue = onPreferenceClickListener.onPreferenceClick(preference)
                    }
                } else {
                    // Otherwise the click always counts as handled, but PremiumHelper.m runs only
                    // for an Activity context, with a label made of the source's string form, an
                    // underscore and the preference key, such as source_theme for key theme.
                    if (context is Activity) {
                        val helper = PremiumHelper.Companion.getInstance()
                        val source = Analytics.CommonSources.PREFERENCE
                        val key = premiumPreference.key
                        PremiumHelper.m(helper, "${source}_$key")
                    }
                    booleanValue = true
                }
                return booleanValue
            }
            23 -> {
                val settingsPreference = target as OpenSettingsPreference
                val context = arg as Context
                val supportEmail = settingsPreference.supportEmail
                val supportEmailVip = settingsPreference.supportEmailVip
                val builder = Settings.Config.Builder()
                val option = settingsPreference.accountDeletionUrl
                // A null URL leaves the builder's own default in place, and the value is read back
                // from the builder afterwards.
                if (option != null) {
                    builder.accountDeletionUrl = option
                }
                val builtOption = builder.accountDeletionUrl
                // Arguments are positional: apart from the two emails, only the last two (true and
                // the URL) are set, so a change to the constructor's parameter order silently
                // shifts these values.
                val config = Settings.Config(supportEmail, supportEmailVip, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, true, builtOption)
                val intent = Intent(context, PHSettingsActivity::class.java)
                // The activity reads the config back from these extras, so config.toBundle() must cover
                // every field it needs.
                intent.putExtras(config.toBundle())
                context.startActivity(intent)
                // Always true, so the click is consumed once the activity is started.
                return true
            }
            24 -> {
                // The order is reversed from kinds 2 and 23: here target is the Context and arg is
                // the preference.
                val context = target as Context
                val supportPreference = arg as PremiumSupportPreference
                val api: SettingsApi = Premium.getSettingsApi()
                val email = supportPreference.supportEmail
                val vipEmail = supportPreference.supportEmailVip
                val activity: Activity? = if (context is Activity) context else null
                // With a non-Activity context nothing is opened, yet the click is still reported
                // as handled.
                if (activity != null) {
                    ContactSupport.e(activity, email, vipEmail)
                }
                return true
            }
            else -> {
                val safePreference = target as SafeClickPreference
                val listener = arg as Preference.OnPreferenceClickListener
                // Clicks closer than 1500 ms to the previous accepted click are ignored.
                if (System.currentTimeMillis() - safePreference.lastClickTime >= 1500L) {
                    // The time is stored before the listener runs, so a click raised from inside
                    // the listener is denied; a denied click leaves lastClickTime alone. For
                    // example, with a last click at 10000 ms, a click at 11200 ms is denied and
                    // one at 11600 ms is allowed.
                    safePreference.lastClickTime = System.currentTimeMillis()
                    Timber.a("Preference click interval is ok, click allowed & lastClickTime updated.")
                    // The listener receives the SafeClickPreference itself, not the preference
                    // passed into this method.
                    booleanValue = listener.onPreferenceClick(safePreference)
                } else {
                    Timber.a("Preference click is less than 1 seconds from the last click. Click denied.")
                }
                return booleanValue
            }
        }
    }

    /**
     * The two-argument invoke ignores kind and forwards target, arg, the listener and the flags to
     * a_2.q.
     */
    override fun invoke(listener: b_2, flags: com.applovin.exoplayer2.l.m) {
        com.applovin.exoplayer2.a.a_2.q(target as com.applovin.exoplayer2.a.a_2?, arg as an?, listener, flags)
    }

    /**
     * Kinds 16 and 17 name their handler, and every other kind goes to RecoverPasswordHandler;
     * each one receives arg as a String.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            16 -> CheckEmailHandler.a(target as CheckEmailHandler?, arg as String?, task)
            17 -> EmailLinkSignInHandler.c(target as EmailLinkSignInHandler?, arg as String?, task)
            else -> RecoverPasswordHandler.a(target as RecoverPasswordHandler?, arg as String?, task)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            11 -> AuthUI.b(target as Context?, arg as List<*>?, task)
            21 -> WelcomeBackPasswordHandler.c(target as AuthCredential?, arg as IdpResponse?, task)
            else -> {
                val provider = target as GrpcCallProvider
                // getResult throws if the task failed, and a successful result that is not a
                // ManagedChannel fails the cast.
                val channel: Channel = task.getResult() as ManagedChannel
                val options: CallOptions = provider.c
                // The new call uses the provider's options c and is wrapped in an already
                // completed Task, so this branch yields a Task as its result.
                Tasks.forResult(channel.newCall(arg as MethodDescriptor<Any?, Any?>, options))
            }
        }
    }

    override fun invoke(listener: b_2) {
        // Kinds 3 to 8 choose the helper on a_2 and the type of arg; any other kind uses u with
        // an.a_2. Every branch casts target to b_2.a_2.
        when (kind) {
            3 -> com.applovin.exoplayer2.a.a_2.g(target as b_2.a_2?, arg as ak?, listener)
            4 -> com.applovin.exoplayer2.a.a_2.L(target as b_2.a_2?, arg as o_2?, listener)
            5 -> com.applovin.exoplayer2.a.a_2.W(target as b_2.a_2?, arg as am?, listener)
            6 -> com.applovin.exoplayer2.a.a_2.V(target as b_2.a_2?, arg as m?, listener)
            7 -> com.applovin.exoplayer2.a.a_2.S(target as b_2.a_2?, arg as com.applovin.exoplayer2.g.a_2?, listener)
            8 -> com.applovin.exoplayer2.a.a_2.B(target as b_2.a_2?, arg as ac?, listener)
            else -> {
                com.applovin.exoplayer2.a.a_2.u(target as b_2.a_2?, arg as an.a_2?, listener)
            }
        }
    }

    override fun onFailure(exc: Exception) {
        // Kind 13 goes to GenericIdpSignInHandler with arg as an OAuthProvider, and every other
        // kind goes to SignInKickstarter with arg as a Credential.
        when (kind) {
            13 -> GenericIdpSignInHandler.a(target as GenericIdpSignInHandler?, arg as OAuthProvider?, exc)
            else -> SignInKickstarter.b(target as SignInKickstarter?, arg as Credential?, exc)
        }
    }

    override fun onSuccess(obj: Any?) {
        // obj is the task's result: kind 12 casts it to Void, so it can only be null, while the
        // other kinds expect an AuthResult, and any unmatched kind goes to
        // LinkingSocialProviderResponseHandler.
        when (kind) {
            12 -> KickoffActivity.m(target as KickoffActivity?, arg as Bundle?, obj as Void?)
            14 -> SignInKickstarter.e(target as SignInKickstarter?, arg as IdpResponse?, obj as AuthResult?)
            18 -> EmailLinkSignInHandler.a(target as EmailLinkSignInHandler?, arg as EmailLinkPersistenceManager?, obj as AuthResult?)
            19 -> EmailProviderResponseHandler.b(target as EmailProviderResponseHandler?, arg as IdpResponse?, obj as AuthResult?)
            22 -> WelcomeBackPasswordHandler.b(target as WelcomeBackPasswordHandler?, arg as IdpResponse?, obj as AuthResult?)
            else -> LinkingSocialProviderResponseHandler.c(target as LinkingSocialProviderResponseHandler?, arg as AuthCredential?, obj as AuthResult?)
        }
    }
}

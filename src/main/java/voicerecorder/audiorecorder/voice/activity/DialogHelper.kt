/*
 * Pairs a BaseActivity with an AuthorizeChain permission host; no behaviour.
 */
package voicerecorder.audiorecorder.voice.activity

import app.base.BaseActivity
import authorize.AuthorizeChain

class DialogHelper(val activity: BaseActivity, val host: AuthorizeChain.PermissionHost)

/*
 * Builds a Jetpack Compose privacy settings page with three on/off rows: hiding match history,
 * auto-accept, and blocking screen recording. PrivacySettingsScreen wraps PrivacySettingsCard in a
 * scaffold that has a back button. The card holds each toggle's state and passes it down to
 * PrivacySettingItem, which draws an icon, two lines of text and a CustomToggleButton. A tap
 * travels back up as the requested new value, and the card writes it to AccountSwitchRepository
 * or, for auto-accept, through updateAutoAccept. Turning auto-accept off first asks for
 * confirmation in a CommitDialog.
 */
package app.securitycenter.ui

import api.AutoAcceptRequestSender
import analytics.EventTracker
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrario.datawarehouse.callback.BaseSetObjectCallback
import cool.monkey.android.R
import cool.monkey.android.data.CurrentUser
import cool.monkey.android.data.request.UpdateProfileRequest
import cool.monkey.android.dialog.CommitDialog
import cool.monkey.android.helper.AccountSwitchRepository
import cool.monkey.android.helper.CurrentUserManager
import cool.monkey.android.util.ResourceUtils

/**
 * Entry point for the page. fragmentManager and autoAcceptSender go straight through to the card,
 * and either may be null, which limits what the auto-accept row can do.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PrivacySettingsScreen(
    onBack: () -> Unit = {},
    fragmentManager: androidx.fragment.app.FragmentManager? = null,
    autoAcceptSender: AutoAcceptRequestSender? = null
) {
    val backgroundColor = Color(0xFF5C44E1)
    
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = ToolbarIcons.title(),
                navigationIcon = { IconButton(onClick = onBack, content = ToolbarIcons.backIcon()) },
                colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                    containerColor = backgroundColor
                )
            )
        },
        containerColor = backgroundColor
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(horizontal = 8.dp)
        ) {
            Spacer(modifier = Modifier.height(10.dp))
            
            PrivacySettingsCard(fragmentManager, autoAcceptSender)
        }
    }
}

/**
 * Owns the state of all three toggles. Each row only reports the value the user asked for, and
 * this composable decides when that value is stored and shown.
 */
@Composable
fun PrivacySettingsCard(
    fragmentManager: androidx.fragment.app.FragmentManager? = null,
    autoAcceptSender: AutoAcceptRequestSender? = null
) {
    val currentUser = CurrentUserManager.getInstance().getCurrentUser()
    // Read once on first composition, and with no current user the toggle starts on. Because
    // remember has no keys, later changes to the stored user are not picked up while this card
    // stays in composition.
    var isAutoAcceptOn by remember { mutableStateOf(currentUser?.isAutoAccept() ?: true) }
    // Same one-time read as the auto-accept state, here taken from AccountSwitchRepository.
    var isHideMatchHistoryOn by remember { 
        mutableStateOf(AccountSwitchRepository.getInstance().isMatchHistoryHidden()) 
    }
    var isScreenRecordingAllowed by remember {
        mutableStateOf(AccountSwitchRepository.getInstance().isScreenRecordingAllowed())
    }
    
    val cardShape = RoundedCornerShape(12.dp)
    
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFF28215D), cardShape)
            .padding(horizontal = 12.dp, vertical = 8.dp)
    ) {
        val titleHistory = stringResource(R.string.iauo)
        val descHistory = stringResource(R.string.iaup)
        // Local state is set before the repository call, and the empty SimpleCallback subclass
        // means the call's outcome is never fed back, so the row keeps the new value whatever the
        // call returns.
        PrivacySettingItem(
            iconRes = R.drawable.bwql,
            title = titleHistory,
            subtitle = descHistory,
            isOn = isHideMatchHistoryOn,
            onCheckedChange = { newValue ->
                isHideMatchHistoryOn = newValue
                AccountSwitchRepository.getInstance().setInvisibleMatchHistory(
                    newValue,
                    object : BaseSetObjectCallback.SimpleCallback<Boolean>() {}
                )
            }
        )
        
        val titleAutoAccept = stringResource(R.string.avsn)
        val descAutoAccept = stringResource(R.string.ctej)
        // Switching on applies at once. Switching off only opens a confirmation dialog and leaves
        // isAutoAcceptOn unchanged until the dialog's left button is pressed.
        PrivacySettingItem(
            iconRes = R.drawable.bwqi,
            title = titleAutoAccept,
            subtitle = descAutoAccept,
            isOn = isAutoAcceptOn,
            onCheckedChange = { newValue ->
                if (!newValue) {
                    // Logged before the dialog is built, so it fires even when no fragmentManager
                    // was given and nothing appears.
                    EventTracker.of("auto_accept_close_show").trackAll()
                    val commitDialog = CommitDialog()
                    commitDialog.setTitle(ResourceUtils.getStringById(R.string.dxnb))
                    commitDialog.setMiddleButtonText(ResourceUtils.getStringById(R.string.ahnp))
                    commitDialog.setLeftButtonText(ResourceUtils.getStringById(R.string.ahnq))
                    // Only the left button changes anything. The middle and right handlers just
                    // return false, which leaves auto-accept on.
                    commitDialog.setButtonListener(object : CommitDialog.ButtonClickListener {
                        override fun onLeftButtonClick(
                            dialog: CommitDialog?,
                            view: View?
                        ): Boolean {
                            EventTracker.of("SAFETY_CENTER_SAVE").put("auto_accept_switch", false).trackAll()
                            // This lambda is the only path that flips the row to off, and
                            // updateAutoAccept calls it only after the user has been saved.
                            updateAutoAccept(false, autoAcceptSender) { isAutoAcceptOn = it }
                            return false
                        }

                        override fun onRightButtonClick(
                            dialog: CommitDialog?,
                            view: View?
                        ): Boolean {
                            return false
                        }

                        override fun onMiddleButtonClick(
                            dialog: CommitDialog?,
                            view: View?
                        ): Boolean {
                            return false
                        }
                    })
                    commitDialog.setCancelable(false)
                    // Without a fragmentManager the dialog is never shown and the toggle stays on.
                    if (fragmentManager != null) {
                        commitDialog.showInternal(fragmentManager)
                    }
                } else {
                    // On the enable path the save and UI update happen before the event is logged.
                    // If there is no current user, updateAutoAccept returns early and the toggle
                    // stays off.
                    updateAutoAccept(true, autoAcceptSender) { isAutoAcceptOn = it }
                    EventTracker.of("SAFETY_CENTER_SAVE").put("auto_accept_switch", true).trackAll()
                }
            }
        )
        
        // Inverted mapping, for example: when the repository reports allowed = true the row shows
        // off. Tapping it passes newValue = true, so allowed becomes false and
        // setAllowScreenRecording(false) is sent. As with the history row, the result callback is
        // empty.
        val titleScreenRecording = stringResource(R.string.iaur)
        val descScreenRecording = stringResource(R.string.ianx)
        // The toggle is on when screen recording is not allowed
        PrivacySettingItem(
            iconRes = R.drawable.bwpw,
            title = titleScreenRecording,
            subtitle = descScreenRecording,
            isOn = !isScreenRecordingAllowed,
            onCheckedChange = { newValue ->
                isScreenRecordingAllowed = !newValue
                AccountSwitchRepository.getInstance().setAllowScreenRecording(
                    !newValue,
                    object : BaseSetObjectCallback.SimpleCallback<Boolean>() {}
                )
            }
        )
    }
}

/**
 * Stateless row that draws whatever isOn it is given and forwards taps unchanged to
 * onCheckedChange.
 */
@Composable
fun PrivacySettingItem(
    iconRes: Int,
    title: String,
    subtitle: String,
    isOn: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(36.dp)
        )
        
        Spacer(modifier = Modifier.width(10.dp))
        
        // The weight gives the text column all the width left after the 36dp icon, the two spacers
        // and the 44dp toggle. Long text then wraps instead of pushing the toggle off screen.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = title,
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = subtitle,
                color = Color.White.copy(alpha = 0.4f),
                fontSize = 12.sp,
                lineHeight = 16.sp
            )
        }
        
        Spacer(modifier = Modifier.width(10.dp))
        
        CustomToggleButton(
            checked = isOn,
            onCheckedChange = onCheckedChange
        )
    }
}

/**
 * Draws the toggle as one of two images, with no ripple because indication is null. It holds no
 * state of its own: a tap reports the opposite of checked, and the image changes only when the
 * caller passes a new checked value.
 */
@Composable
fun CustomToggleButton(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // Remembered so the same interaction source survives recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    val imageRes = if (checked) R.drawable.bwqr else R.drawable.bwqq
    
    Image(
        painter = painterResource(imageRes),
        contentDescription = null,
        modifier = modifier
            .size(width = 44.dp, height = 24.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) {
                // Example: with checked = true a tap reports false. A caller that does not store
                // that value leaves the image unchanged, which is how the auto-accept row waits on
                // its dialog.
                onCheckedChange(!checked)
            }
    )
}

/**
 * Applies an auto-accept change in three steps. It stores the value on the current user and saves
 * it, sends an UpdateProfileRequest with autoAccept set, then reports the value back through
 * setUIValue.
 */
private fun updateAutoAccept(isEnable: Boolean, autoAcceptSender: AutoAcceptRequestSender?, setUIValue: (Boolean) -> Unit) {
    // With no current user nothing is saved, sent or shown, so the caller's toggle keeps its old
    // value.
    val currentUser = CurrentUserManager.getInstance().getCurrentUser() ?: return
    currentUser.setAutoAccept(isEnable)
    CurrentUserManager.getInstance().saveUser(currentUser)
    
    val updateProfileRequest = UpdateProfileRequest()
    updateProfileRequest.autoAccept = isEnable
    // If no sender was given the change is only saved locally, yet setUIValue still shows the new
    // value.
    autoAcceptSender?.send(updateProfileRequest)
    setUIValue(isEnable)
}

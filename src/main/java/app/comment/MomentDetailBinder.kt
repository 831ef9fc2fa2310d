/*
 * Collects the detail screen's flows into DetailFragment's views, and kind decides how each
 * emitted value is read. Kind 0 renders a MomentBean: aspect ratio, cover, author, expandable
 * description, time, like and comment counts, an author-only visibility badge and, for type 1, a
 * looping ExoPlayer. Kind 1 takes a Boolean and moves the comment draft between the edit text and
 * its tag. Any other kind takes a Number and updates the comment-count labels. pendingBinding,
 * playerView and player live on the fragment, are created on first need and are reused by later
 * emissions; a null fragment.binding makes kinds 0 and 1 skip.
 */
package app.comment

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.Player
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.transition.TransitionManager
import app.core.DateFormats
import app.core.Session
import app.support.DeviceUtils
import app.flow2.DetailPlayStateLambda
import coil.load as loadImage
import app.invite.share.ColorStyle
import app.invite.share.ExpandableText
import app.time.secondToLocalDateTime
import app.player.PlayerDefaults
import `fun`.calrovel.app.R
import `fun`.calrovel.app.bean.MomentBean
import `fun`.calrovel.app.ui.moment.DetailFragment
import kotlinx.coroutines.flow.FlowCollector
import androidx.navigation.fragment.findNavController

/**
 * 详情页数据收集：按 kind 刷新动态内容、输入区状态或评论数
 */
class MomentDetailBinder(
    private val fragment: DetailFragment,
    private val kind: Int
) : FlowCollector<Any?> {
    /**
     * This is called once per emission. Each branch casts the value to its expected type, so a
     * value of another type throws ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                (value as MomentBean)?.let { state ->
                    val binding = fragment.binding ?: return@let
                    val userId = state.uid
                    val owner = state.username
                    val commentCount = state.commentCount
                    val type = state.type
                    val desc = state.title
                    val isMe = userId == Session.getUserId()
                    // The ratio is rebuilt from two parsed integers, so "16:9" stays "16:9" and
                    // "09:16" becomes "9:16". Inputs such as "16", "a:b" or ones with spaces fall
                    // back to "3:4" because the index access or toInt fails.
                    val parts = state.ratio.split(":")
                    val ratio = try {
                        "${parts[0].toInt()}:${parts[1].toInt()}"
                    } catch (_: Exception) {
                        "3:4"
                    }
                    (binding.ratioFrame.layoutParams as ConstraintLayout.LayoutParams).apply {
                        dimensionRatio = ratio
                    }.let { binding.ratioFrame.layoutParams = it }
                    binding.coverImage.apply {
                        loadImage(state.cover)
                        // The cover is clickable only for type 0 moments.
                        isEnabled = type == 0
                    }
                    binding.avatarView.loadAvatar(state.avatar, owner)
                    binding.nameText.text = "@$owner"
                    binding.locationText.text = state.locationName
                    // Returns the tagText visibility. An empty title gives GONE and leaves
                    // pendingBinding untouched. Otherwise the first emission builds the
                    // ExpandableText: three lines, a primary-coloured toggle, and collapsed. Later
                    // emissions only replace its mainContent.
                    fun renderDescription(): Int {
                        if (desc.isEmpty()) return View.GONE
                        val current = fragment.pendingBinding
                        if (current == null) {
                            val eb = ExpandableText(binding.tagText)
                            eb.mainContent = desc
                            eb.toggleText = "…查看全部"
                            val color = ResourcesCompat.getColor(
                                binding.tagText.resources,
                                R.color.md_theme_primary,
                                binding.tagText.context.theme
                            )
                            eb.styles.add(ColorStyle(color))
                            eb.maxLines = 3
                            eb.animateCollapse(false)
                            fragment.pendingBinding = eb
                        } else {
                            current.mainContent = desc
                        }

                        return View.VISIBLE
                    }
                    binding.tagText.visibility = renderDescription()
                    binding.timeText.apply {
                        text =
                            "发布于" + DateFormats.formatRelative(state.createdAt.secondToLocalDateTime())
                    }
                    fun bindLike() {
                        // Any nonzero likeStatus clears the tint so the icon shows its own
                        // colours; 0 tints it white.
                        if (state.likeStatus != 0) {
                            binding.likeIcon.imageTintList = null
                        } else {
                            binding.likeIcon.imageTintList = ColorStateList.valueOf(Color.WHITE)
                        }
                    }
                    bindLike()
                    binding.commentCountText.apply {
                        text = commentCount.toString()
                        // A count of 0 hides the number instead of showing it.
                        visibility = if (commentCount > 0) View.VISIBLE else View.GONE
                    }
                    binding.likeCountText.apply {
                        text = state.likeCount.toString()
                        visibility = if (state.likeCount > 0) View.VISIBLE else View.GONE
                    }

                    // Only the author sees the badge, and only when visibility is above 0. Value 1
                    // shows the friends text and icon on a translucent black tint. Any other
                    // positive value shows the myself text and icon on a red tint.
                    fun bindVisibility() {
                        binding.visibilityText.apply {
                            if (isMe) {
                                visibility =
                                    if (state.visibility > 0) View.VISIBLE else View.GONE
                                when (state.visibility) {
                                    1 -> {
                                        setText(R.string.visibility_friends_short)
                                        setCompoundDrawablesWithIntrinsicBounds(
                                            R.drawable.ic_visibility_friends_12,
                                            0,
                                            0,
                                            0
                                        )
                                        backgroundTintList =
                                            ColorStateList.valueOf(0x40000000)
                                    }

                                    else -> {
                                        setText(R.string.visibility_myself_short)
                                        setCompoundDrawablesWithIntrinsicBounds(
                                            R.drawable.ic_visibility_myself_12,
                                            0,
                                            0,
                                            0
                                        )
                                        backgroundTintList =
                                            ColorStateList.valueOf(0xFFF24747.toInt())
                                    }
                                }
                            } else {
                                visibility = View.GONE
                            }
                        }
                    }

                    bindVisibility()

                    // Only type 1 moments set up video; other types leave any existing player as
                    // it is.
                    if (type == 1) {
                        fun init() {
                            try {
                                // ViewStub.inflate throws once the stub has already been replaced,
                                // and a result that is not a PlayerView gives null. Either way
                                // playerView stays null and the player block below is skipped.
                                fragment.playerView = binding.playerStub.inflate() as? PlayerView
                            } catch (_: Exception) {
                            }
                        }
                        if (fragment.playerView == null) init()
                        val videoUrl = state.videoUrl
                        fun playerInit() {
                            val context = fragment.requireContext()
                            val renderersFactory = DefaultRenderersFactory(context)
                                .forceEnableMediaCodecAsynchronousQueueing()
                            // Buffers at least 10s and at most 20s of media. Playback starts after
                            // 1.5s is buffered, or after 4s following a rebuffer.
                            val loadControl = DefaultLoadControl.Builder()
                                .setBufferDurationsMs(10000, 20000, 1500, 4000)
                                .build()
                            // The player is built only while fragment.player is null; later type 1
                            // emissions call playUrl on the existing player instead.
                            fragment.player = ExoPlayer.Builder(
                                context,
                                renderersFactory
                            ).setMediaSourceFactory(
                                PlayerDefaults.builderComponent()
                            ).setLoadControl(loadControl).build().apply {
                                // 设置循环播放
                                repeatMode = Player.REPEAT_MODE_ONE
                                // REPEAT_MODE_ONE loops the single item. The error listener keeps
                                // the URL from build time, which later emissions do not update.
                                addListener(PlayerErrorListener(fragment, videoUrl))
                            }
                            fragment.playUrl(videoUrl)
                            // Once playback has started, DetailPlayStateLambda kind 2 is
                            // registered through launchWhenResumed for the destMomentDetail
                            // destination.
                            DeviceUtils.launchWhenResumed(
                                fragment.findNavController(),
                                R.id.destMomentDetail,
                                DetailPlayStateLambda(fragment, null, 2),
                                1
                            )
                        }
                        if (fragment.playerView != null) {
                            if (fragment.player == null) playerInit() else fragment.playUrl(videoUrl)
                        }
                    }
                }
            }

            1-> {
                (value as Boolean)?.let { isShow ->
                    val binding = fragment.binding ?: return@let
                    // 输入区域显示时恢复草稿，隐藏时保存草稿并清空
                    binding.container.let { root ->
                        binding.editText.let { view ->
                            if (isShow) {
                                (view.tag as? String)?.let { draft ->
                                    view.setText(draft)
                                    // The cursor goes after the restored draft, and the tag is
                                    // cleared so the same draft is not restored twice.
                                    view.setSelection(draft.length)
                                    view.tag = null // 恢复后清除
                                }
                                // Both branches start a delayed transition on the container, so
                                // the layout change that follows animates.
                                TransitionManager.beginDelayedTransition(root)
                            } else {
                                val currentInput = view.text?.toString()?.trim()
                                // The trimmed text is kept as the draft: "  hi " is stored as
                                // "hi". Blank input stores null, so the next show restores
                                // nothing.
                                view.tag = if (currentInput.isNullOrEmpty()) null else currentInput
                                view.text?.clear()
                                // Clearing focus after the text leaves the hidden field empty and
                                // unfocused until the next show.
                                view.clearFocus()
                                TransitionManager.beginDelayedTransition(root)
                            }
                        }
                    }
                }
            }

            else -> {
                (value as Number).toInt().let { count ->
                    fragment.dateBinding?.let { binding ->
                        binding.textView.let { tv ->
                            binding.leftView.let { left ->
                                if (count > 0) {
                                    // A positive count shows the formatted comment_count string
                                    // and hides leftView. A count of 0 or less shows the plain
                                    // comment label with leftView visible. Nothing here runs when
                                    // dateBinding is null.
                                    left.visibility = View.GONE
                                    tv.text = fragment.getString(R.string.comment_count, count)
                                } else {
                                    left.visibility = View.VISIBLE
                                    tv.setText(R.string.comment)
                                }
                            }
                        }
                    }
                    // Only the text of commentCountText is updated here; its visibility stays as
                    // kind 0 last set it.
                    fragment.binding?.commentCountText?.text = count.toString()
                }
            }
        }
    }
}

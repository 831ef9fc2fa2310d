/*
 * Shows a paged feed of moments as photo or video cards, and autoplays the first video card that
 * is at least half on screen. Item type 1 builds a MomentVideoHolder and every other type builds a
 * MomentPhotoHolder. The full bind fills every view and wires the click listeners, while a bind
 * with payloads refreshes only the like state, the visibility label and the view count. One muted
 * ExoPlayer is kept on the adapter and moved between video holders by playCenteredVideo, which
 * records the owning holder in currentHolder. Detaching releases that player, so a later
 * playCenteredVideo call builds a new one.
 */
package app.adapter

import android.content.res.ColorStateList
import android.net.Uri
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.Session
import app.dialog.ClickListeners
import app.net3.LocationStore
import app.player.PlayerDefaults
import app.work.WorkUtils
import `fun`.calrovel.app.R
import `fun`.calrovel.app.bean.MomentBean
import `fun`.calrovel.app.ui.widget.AvatarView
import java.util.Collections
import kotlin.math.roundToInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.paging.PagingDataAdapter

/**
 * When showActions is false, both holder kinds hide their avatar, name, gender and extra action
 * views when created, and the full bind skips filling them.
 */
class MomentsAdapter(
    val showActions: Boolean,
) : PagingAdapter<MomentBean, RecyclerView.ViewHolder>(MomentsDiffCallback(9)) {
    
    /**
     * Shared player, built lazily by playCenteredVideo and released and nulled in
     * onDetachedFromRecyclerView.
     */
    @JvmField
    var player: ExoPlayer? = null
    /**
     * Holder whose PlayerView was last handed the shared player; only playCenteredVideo sets or
     * clears it.
     */
    @JvmField
    var currentHolder: MomentVideoHolder? = null
    @JvmField var listener: Function2<MomentBean, Int, Unit>? = null
    /** The Java callers' setter (MomentsFragment, ProfileFragment, FriendFragment); the clicks read [listener]. */
    fun setCallback(callback: Function2<MomentBean, Int, Unit>?) { listener = callback }
    /**
     * Tracks whether the adapter is attached to a RecyclerView; it is set here on attach and
     * cleared on detach.
     */
    @JvmField
    var attached = true
    
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        attached = true
        // The scroll listener is added on attach and removed on detach, so a RecyclerView the
        // adapter has left no longer drives playback.
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        attached = false
        recyclerView.removeOnScrollListener(scrollListener)
        // Releasing here and setting the field to null makes playCenteredVideo build a fresh
        // player the next time it runs; without the null it would hold on to a released instance.
        player?.release()
        player = null
    }
    
    /**
     * Built once with the adapter, so the same instance is added and removed across attach and
     * detach.
     */
    val scrollListener = MomentsScrollListener(1, this)

    /**
     * A null item, such as an unloaded paging slot, reports type 0 and so gets a photo holder.
     */
    override fun getItemViewType(position: Int): Int {
        val bean = this.getItem(position) as MomentBean?
        return bean?.type ?: 0
    }

    /**
     * Only type 1 builds a video holder; every other view type falls through to a photo holder.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        if (i == 1) {
            val momentVideoHolder = MomentVideoHolder(viewGroup)
            // Hiding is done once at creation, because holders made by this adapter are reused
            // only within it and showActions never changes.
            if (!this.showActions) {
                 val binding = momentVideoHolder.binding
                 binding.f.setVisibility(android.view.View.GONE)
                 binding.m.setVisibility(android.view.View.GONE)
                 binding.d.setVisibility(android.view.View.GONE)
                 binding.g.setVisibility(android.view.View.GONE)
            }
            return momentVideoHolder
        }
        val momentPhotoHolder = MomentPhotoHolder(viewGroup)
        if (!this.showActions) {
             val binding = momentPhotoHolder.binding
             binding.e.setVisibility(android.view.View.GONE)
             binding.k.setVisibility(android.view.View.GONE)
             binding.c.setVisibility(android.view.View.GONE)
             binding.f.setVisibility(android.view.View.GONE)
        }
        return momentPhotoHolder
    }
    
    /**
     * Full bind: sets the media aspect ratio, profile views, cover, place, title, distance, like
     * state and owner-only visibility and view counts, then replaces every click listener so each
     * one holds this item's bean and holder. Null items leave the holder as it was.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        val momentBean = this.getItem(i) as MomentBean?
        if (momentBean != null) {
            // Landscape ratios become 3:2 and everything else 3:4. For example, "16:9" gives 16 >
            // 9, so 3:2; "9:16" stays 3:4; and "abc" or a string with no colon throws inside the
            // try and keeps 3:4.
            var dimensionalRatio = "3:4"
            val split = momentBean.ratio.split(":").toTypedArray()
            try {
                 if (split[0].toInt() > split[1].toInt()) {
                    dimensionalRatio = "3:2"
                 }
            } catch (_: Exception) {
            }
            
            val longitude = momentBean.geo
            val moodStr = momentBean.title
            val locationNameStr = momentBean.locationName
            val coverStr = momentBean.cover
            val genderInt = momentBean.gender
            val avatarStr = momentBean.avatar
            val subtitleStr = momentBean.username
            // True when the moment belongs to the signed-in user. Only then are the visibility
            // badge and view count shown, and the follow-style action view is hidden.
            val isCurrentUserId = momentBean.uid == Session.getUserId()
            // The tint used for liked items; passing null to setImageTintList removes any tint, so
            // the white-on-zero case only applies when likeStatus is 0.
            val colorStateList = null
            
            if (viewHolder is MomentVideoHolder) {
                val itemBinding = viewHolder.binding
                // Writing the ratio into the ConstraintLayout params and setting them back makes
                // the layout take the new ratio on a recycled holder.
                val layoutParams = itemBinding.c.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.dimensionRatio = dimensionalRatio
                itemBinding.c.setLayoutParams(layoutParams)
                
                if (this.showActions) {
                    AvatarView.`loadAvatar$default`(itemBinding.d, avatarStr, subtitleStr, false, 0)
                    itemBinding.m.text = subtitleStr
                    val genderDrawable = if (genderInt == 1) {
                         R.drawable.ic_gender_male_16
                    } else if (genderInt == 2) {
                         R.drawable.ic_gender_female_16
                    } else {
                         R.drawable.ic_gender_other_16
                    }
                    itemBinding.f.setBackgroundResource(genderDrawable)
                    // The user cannot act on their own moment, so this view is shown only for
                    // other users' moments.
                    itemBinding.g.setVisibility(if (isCurrentUserId) android.view.View.GONE else android.view.View.VISIBLE)
                }
                
                WorkUtils.loadImage(itemBinding.e, coverStr)
                itemBinding.l.text = locationNameStr
                itemBinding.n.text = moodStr
                
                // Distance is shown only when a last known location exists; otherwise the distance
                // view is hidden rather than left with a recycled value.
                val location = LocationStore.getLastLocation()
                val locationDistance = location?.distanceTo(longitude)
                if (locationDistance == null) {
                    itemBinding.j.setVisibility(android.view.View.GONE)
                } else {
                    // Three ranges, each after the same prefix. Under 1000 m it shows rounded
                    // metres (742.6 gives 743m). Under 100000 m it shows kilometres to one decimal
                    // (12345 gives 12.3km). Beyond that it shows rounded kilometres (250400 gives
                    // 250km).
                    itemBinding.j.text = if (locationDistance < 1000.0) {
                        "\u8ddd\u79bb${locationDistance.roundToInt()}m"
                    } else if (locationDistance < 100000.0) {
                        String.format("\u8ddd\u79bb%.1fkm", locationDistance / 1000.0)
                    } else {
                        "\u8ddd\u79bb${(locationDistance / 1000.0).roundToInt()}km"
                    }
                    itemBinding.j.setVisibility(android.view.View.VISIBLE)
                }
                
                // A likeStatus of 0 tints the like icon with a fixed colour, and any other value
                // clears the tint.
                itemBinding.h.setImageTintList(if (momentBean.likeStatus == 0) ColorStateList.valueOf(-1) else colorStateList)
                itemBinding.k.text = momentBean.likeCount.toString()
                itemBinding.k.setVisibility(if (momentBean.likeCount > 0) android.view.View.VISIBLE else android.view.View.GONE)
                
                // The badge appears only for visibility above 0. Visibility 1 gets the friends
                // label and colour, and every other value gets the myself label. The view count is
                // shown only for visibility 0 or 1.
                if (isCurrentUserId) {
                    itemBinding.p.setVisibility(if (momentBean.visibility > 0) android.view.View.VISIBLE else android.view.View.GONE)
                    val colorState: ColorStateList
                    if (momentBean.visibility == 1) {
                        itemBinding.p.setText(R.string.visibility_friends_short)
                        itemBinding.p.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_visibility_friends_12, 0, 0, 0)
                        colorState = ColorStateList.valueOf(1073741824)
                    } else {
                        itemBinding.p.setText(R.string.visibility_myself_short)
                        itemBinding.p.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_visibility_myself_12, 0, 0, 0)
                        colorState = ColorStateList.valueOf(-899257)
                    }
                    itemBinding.p.setBackgroundTintList(colorState)
                    itemBinding.o.text = momentBean.viewCount.toString()
                    itemBinding.o.setVisibility(if (momentBean.visibility < 2) android.view.View.VISIBLE else android.view.View.GONE)
                } else {
                    itemBinding.p.setVisibility(android.view.View.GONE)
                    itemBinding.o.setVisibility(android.view.View.GONE)
                }
                // The video URL is stored as a tag on the PlayerView. playCenteredVideo reads it
                // back as a String, so a video holder must have been fully bound before playback
                // can pick it.
                itemBinding.i.setTag(R.id.video_id, momentBean.videoUrl)
                itemBinding.i.setResizeMode(4)
                
                // Each view gets a listener carrying this adapter, the holder, the bean and an
                // action code; the video codes are 0, 1, 2, 3, 10 and 11, plus the three
                // item-click codes, so each code identifies one view.
                ClickListeners.setClickListenerWithDefaults(itemBinding.h, "moments", MomentClickListener(this, viewHolder, momentBean, 0))
                ClickListeners.setClickListenerWithDefaults(itemBinding.b, "moments", MomentClickListener(this, viewHolder, momentBean, 10))
                ClickListeners.setClickListenerWithDefaults(itemBinding.d, "moments", MomentClickListener(this, viewHolder, momentBean, 11))
                ClickListeners.setClickListenerWithDefaults(itemBinding.m, "moments", MomentItemClickListener(this, itemBinding, viewHolder, momentBean, 0))
                ClickListeners.setClickListenerWithDefaults(itemBinding.e, "moments", MomentItemClickListener(this, itemBinding, viewHolder, momentBean, 1))
                ClickListeners.setClickListenerWithDefaults(itemBinding.i, "moments", MomentItemClickListener(this, itemBinding, viewHolder, momentBean, 2))
                ClickListeners.setClickListenerWithDefaults(itemBinding.l, "moments", MomentClickListener(this, viewHolder, momentBean, 1))
                ClickListeners.setClickListenerWithDefaults(itemBinding.g, "moments", MomentClickListener(this, viewHolder, momentBean, 2))
                ClickListeners.setClickListenerWithDefaults(itemBinding.a, "moments", MomentClickListener(this, viewHolder, momentBean, 3))
                
            } else if (viewHolder is MomentPhotoHolder) {
                // Photo cards follow the same steps as video cards, but on their own binding
                // fields, and without a video tag or PlayerView.
                val itemBinding = viewHolder.binding
                val layoutParams = itemBinding.d.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.dimensionRatio = dimensionalRatio
                itemBinding.d.setLayoutParams(layoutParams)

                if (this.showActions) {
                    AvatarView.`loadAvatar$default`(itemBinding.c, avatarStr, subtitleStr, false, 0)
                    itemBinding.k.text = subtitleStr
                    val genderDrawable = if (genderInt == 1) {
                         R.drawable.ic_gender_male_16 
                    } else if (genderInt == 2) {
                         R.drawable.ic_gender_female_16
                    } else {
                         R.drawable.ic_gender_other_16
                    }
                    itemBinding.e.setBackgroundResource(genderDrawable)
                    itemBinding.f.setVisibility(if (isCurrentUserId) android.view.View.GONE else android.view.View.VISIBLE)
                }
                
                WorkUtils.loadImage(itemBinding.d, coverStr)
                itemBinding.j.text = locationNameStr
                itemBinding.l.text = moodStr

                // Same distance rule as for video cards: hidden without a last location, then
                // metres, one-decimal kilometres, or rounded kilometres.
                val location = LocationStore.getLastLocation()
                val locationDistance = location?.distanceTo(longitude)
                if (locationDistance == null) {
                    itemBinding.h.setVisibility(android.view.View.GONE)
                } else {
                    itemBinding.h.text = if (locationDistance < 1000.0) {
                        "\u8ddd\u79bb${locationDistance.roundToInt()}m"
                    } else if (locationDistance < 100000.0) {
                        String.format("\u8ddd\u79bb%.1fkm", locationDistance / 1000.0)
                    } else {
                        "\u8ddd\u79bb${(locationDistance / 1000.0).roundToInt()}km"
                    }
                    itemBinding.h.setVisibility(android.view.View.VISIBLE)
                }
                
                // Same like tint rule: a likeStatus of 0 gets the fixed colour, and anything else
                // clears the tint.
                itemBinding.g.setImageTintList(if (momentBean.likeStatus == 0) ColorStateList.valueOf(-1) else colorStateList)
                itemBinding.i.text = momentBean.likeCount.toString()
                itemBinding.i.setVisibility(if (momentBean.likeCount > 0) android.view.View.VISIBLE else android.view.View.GONE)

                // Owner-only part: the badge shows for visibility above 0, visibility 1 gets the
                // friends style, and the count shows for visibility below 2.
                if (isCurrentUserId) {
                    itemBinding.n.setVisibility(if (momentBean.visibility > 0) android.view.View.VISIBLE else android.view.View.GONE)
                    val colorState: ColorStateList
                    if (momentBean.visibility == 1) {
                        itemBinding.n.setText(R.string.visibility_friends_short)
                        itemBinding.n.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_visibility_friends_12, 0, 0, 0)
                        colorState = ColorStateList.valueOf(1073741824)
                    } else {
                        itemBinding.n.setText(R.string.visibility_myself_short)
                        itemBinding.n.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_visibility_myself_12, 0, 0, 0)
                        colorState = ColorStateList.valueOf(-899257)
                    }
                    itemBinding.n.setBackgroundTintList(colorState)
                    itemBinding.m.text = momentBean.viewCount.toString()
                    itemBinding.m.setVisibility(if (momentBean.visibility < 2) android.view.View.VISIBLE else android.view.View.GONE)
                } else {
                     itemBinding.n.setVisibility(android.view.View.GONE)
                     itemBinding.m.setVisibility(android.view.View.GONE)
                }
                
                // Photo codes 4 to 9 keep these listeners apart from the video card's codes.
                ClickListeners.setClickListenerWithDefaults(itemBinding.g, "moments", MomentClickListener(this, viewHolder, momentBean, 4))
                ClickListeners.setClickListenerWithDefaults(itemBinding.b, "moments", MomentClickListener(this, viewHolder, momentBean, 5))
                ClickListeners.setClickListenerWithDefaults(itemBinding.c, "moments", MomentClickListener(this, viewHolder, momentBean, 6))
                // Binding structures for photo holder use different IDs
                ClickListeners.setClickListenerWithDefaults(itemBinding.k, "moments", MomentAvatarClick(this, itemBinding, viewHolder, momentBean, 0))
                ClickListeners.setClickListenerWithDefaults(itemBinding.d, "moments", MomentAvatarClick(this, itemBinding, viewHolder, momentBean, 1)) 
                ClickListeners.setClickListenerWithDefaults(itemBinding.j, "moments", MomentClickListener(this, viewHolder, momentBean, 7))
                ClickListeners.setClickListenerWithDefaults(itemBinding.f, "moments", MomentClickListener(this, viewHolder, momentBean, 8))
                ClickListeners.setClickListenerWithDefaults(itemBinding.a, "moments", MomentClickListener(this, viewHolder, momentBean, 9))
            }
        }
    }

    /**
     * Partial bind. With no payloads it does the full bind. With any payload it rewrites only the
     * like icon and count, the owner badge, the view count and, for video cards, the video tag,
     * leaving images, texts and listeners untouched.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int, list: MutableList<Any>) {
        if (list.isEmpty()) {
            this.onBindViewHolder(viewHolder, i)
            return
        }
        // A null item leaves the holder unchanged, as in the full bind.
        val bean = this.getItem(i) as MomentBean?
        if (bean != null) {
            val viewCount = bean.viewCount
            val userId = bean.uid
            val geminiForegroundItem = userId == Session.getUserId()
            val colorStateList = null
            
            if (viewHolder is MomentVideoHolder) {
                val itemBinding = viewHolder.binding
                // These locals are the same fields the full bind uses: h is the like icon, k the
                // like count, o the view count and p the visibility badge.
                val centerImageView = itemBinding.h
                val likeCountView = itemBinding.k
                val permissionExpenseView = itemBinding.o
                val moodView = itemBinding.p
                
                // The like and owner rules repeat the full bind exactly, so a payload update and a
                // full rebind show the same state.
                centerImageView.setImageTintList(if (bean.likeStatus == 0) ColorStateList.valueOf(-1) else colorStateList)
                likeCountView.text = bean.likeCount.toString()
                likeCountView.setVisibility(if (bean.likeCount > 0) android.view.View.VISIBLE else android.view.View.GONE)
                
                if (geminiForegroundItem) {
                    moodView.setVisibility(if (bean.visibility > 0) android.view.View.VISIBLE else android.view.View.GONE)
                    val colorState: ColorStateList
                    if (bean.visibility == 1) {
                        moodView.setText(R.string.visibility_friends_short)
                        moodView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_visibility_friends_12, 0, 0, 0)
                        colorState = ColorStateList.valueOf(1073741824)
                    } else {
                        moodView.setText(R.string.visibility_myself_short)
                        moodView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_visibility_myself_12, 0, 0, 0)
                        colorState = ColorStateList.valueOf(-899257)
                    }
                    moodView.setBackgroundTintList(colorState)
                    permissionExpenseView.text = viewCount.toString()
                    permissionExpenseView.setVisibility(if (bean.visibility < 2) android.view.View.VISIBLE else android.view.View.GONE)
                } else {
                    moodView.setVisibility(android.view.View.GONE)
                    permissionExpenseView.setVisibility(android.view.View.GONE)
                }
                // The tag is refreshed so that a changed video URL is picked up by the next
                // playCenteredVideo call.
                itemBinding.i.setTag(R.id.video_id, bean.videoUrl)
                
            } else if (viewHolder is MomentPhotoHolder) {
                val itemBinding = viewHolder.binding
                // Same fields as the photo full bind: g is the like icon, i the like count, m the
                // view count and n the visibility badge.
                val likeImageView = itemBinding.g
                val nicknameView = itemBinding.i
                val genderView = itemBinding.m
                val intimacyView = itemBinding.n
                
                likeImageView.setImageTintList(if (bean.likeStatus == 0) ColorStateList.valueOf(-1) else colorStateList)
                nicknameView.text = bean.likeCount.toString()
                nicknameView.setVisibility(if (bean.likeCount > 0) android.view.View.VISIBLE else android.view.View.GONE)
                
                if (geminiForegroundItem) {
                    intimacyView.setVisibility(if (bean.visibility > 0) android.view.View.VISIBLE else android.view.View.GONE)
                    val colorState: ColorStateList
                    if (bean.visibility == 1) {
                        intimacyView.setText(R.string.visibility_friends_short)
                        intimacyView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_visibility_friends_12, 0, 0, 0)
                        colorState = ColorStateList.valueOf(1073741824)
                    } else {
                        intimacyView.setText(R.string.visibility_myself_short)
                        intimacyView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_visibility_myself_12, 0, 0, 0)
                        colorState = ColorStateList.valueOf(-899257)
                    }
                    intimacyView.setBackgroundTintList(colorState)
                    genderView.text = viewCount.toString()
                    genderView.setVisibility(if (bean.visibility < 2) android.view.View.VISIBLE else android.view.View.GONE)
                } else {
                    intimacyView.setVisibility(android.view.View.GONE)
                    genderView.setVisibility(android.view.View.GONE)
                }
            }
        }
    }

    /**
     * When a video card scrolls off screen, any player on its PlayerView is paused but not
     * released, so it can resume if it is chosen again. The player is cast to ExoPlayer, so a view
     * holding any other Player type would throw here.
     */
    override fun onViewDetachedFromWindow(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is MomentVideoHolder) {
            val player2 = viewHolder.binding.i.player
            if (player2 != null) {
                (player2 as ExoPlayer).setPlayWhenReady(false)
            }
        }
    }
    
    companion object {
        @JvmStatic
        fun playCenteredVideo(adapter: MomentsAdapter, recyclerView: RecyclerView) {
            val layoutManager = recyclerView.layoutManager
            val linearLayoutManager = if (layoutManager is LinearLayoutManager) layoutManager else null
            // With no children, or a layout manager that is not a LinearLayoutManager, nothing can
            // be measured, so the current holder is released and the player is stopped unless it
            // is already in state 1, which is STATE_IDLE in Media3.
            if (recyclerView.childCount == 0 || linearLayoutManager == null) {
                 adapter.currentHolder?.releasePlayer()
                 adapter.currentHolder = null
                 adapter.player?.let { if(it.getPlaybackState() != 1) it.stop() }
                 return
            }
            
            val childCount = recyclerView.childCount
            val visiblePos = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: -1 
            
            // First video holder of this adapter, from the first visible position on, that is at least half visible
            var finalHolder: MomentVideoHolder? = null
            if (visiblePos >= 0) {
                 // The scan covers childCount positions starting at the first visible one. The
                 // bindingAdapter check keeps holders from another adapter sharing this
                 // RecyclerView out of the choice.
                 for (i in visiblePos until (visiblePos + childCount)) {
                      val vh = recyclerView.findViewHolderForAdapterPosition(i)
                      if (vh != null && vh.bindingAdapter == adapter && vh is MomentVideoHolder) {
                           if (vh.getBindingAdapterPosition() >= 0) {
                                val itemView = vh.itemView
                                val height = recyclerView.height
                                val measuredHeight = itemView.measuredHeight
                                // Top and bottom are clamped to the list's height to get the
                                // on-screen part. With a height of 2000, a card from 1700 to 2300
                                // measuring 600 shows 300, a ratio of 0.5, and is chosen; a card
                                // from -400 to 200 shows 200/600, about 0.33, and is skipped.
                                val visibleHeight = itemView.bottom.coerceIn(0, height) - itemView.top.coerceIn(0, height)
                                val visibleRatio = if (measuredHeight > 0) visibleHeight.toFloat() / measuredHeight else 0.0f
                                if (visibleRatio >= 0.5f) {
                                     finalHolder = vh
                                     break 
                                }
                           }
                      }
                 }
            }
            val position = finalHolder?.getBindingAdapterPosition() ?: -1

            if (finalHolder != null && position != -1) {
                val playerView = finalHolder.binding.i
                val tag = playerView.getTag(R.id.video_id)
                // This cast throws if the tag was never set, which the full bind always does for
                // video cards.
                val videoId = tag as String

                // The player is built once. Buffer settings are 10 s minimum, 20 s maximum, 1.5 s
                // before starting and 4 s after a rebuffer. It is muted, repeats the current item
                // (REPEAT_MODE_ONE), starts when ready, and reports to MomentPlayerListener.
                if (adapter.player == null) {
                    val context = recyclerView.context
                    val renderersFactory = DefaultRenderersFactory(context)
                    renderersFactory.forceEnableMediaCodecAsynchronousQueueing()
                    
                    val loadControl = DefaultLoadControl.Builder().setBufferDurationsMs(
                        10000,
                        20000,
                        1500,
                        4000
                    ).build()

                    val builder = ExoPlayer.Builder(context, renderersFactory)
                    builder.setMediaSourceFactory(PlayerDefaults.builderComponent())
                    builder.setLoadControl(loadControl)

                    val exoPlayer = builder.build()
                    exoPlayer.setRepeatMode(1)
                    exoPlayer.setPlayWhenReady(true)
                    exoPlayer.setVolume(0.0f)
                    exoPlayer.addListener(MomentPlayerListener(adapter))
                    adapter.player = exoPlayer
                }

                val currentHolder = adapter.currentHolder
                // The previous holder is released only when a different card wins, so staying on
                // the same card does not interrupt its video.
                if (currentHolder != null && currentHolder != finalHolder) {
                    currentHolder.releasePlayer()
                }
                adapter.currentHolder = finalHolder
                
                // The non-null assertion holds because the block above has just ensured the player
                // exists.
                val exoPlayer = adapter.player!!
                
                val mediaItem = exoPlayer.getCurrentMediaItem()
                val mediaSource = mediaItem?.mediaId
                // The media id is the URL cut at the first '?', so "a/v.mp4?t=1" becomes
                // "a/v.mp4". URLs that differ only in their query count as the same video.
                val videoId2 = videoId.substringBefore('?')
                
                // Resume-only path: this view already shows the shared player, the media matches,
                // and the player is not idle, so there is no reload and playback continues from
                // where it is.
                if (playerView.player == exoPlayer && mediaSource == videoId2 && exoPlayer.getPlaybackState() != 1) {
                    if (!exoPlayer.getPlayWhenReady()) {
                        exoPlayer.setPlayWhenReady(true)
                    }
                } else {
                    // Otherwise the player is moved onto this view and loaded with the full URL,
                    // query included, before prepare starts buffering.
                    playerView.setPlayer(exoPlayer)

                    val uri = Uri.parse(videoId)
                    
                    exoPlayer.setMediaItem(MediaItem.Builder().setMediaId(videoId2).setUri(uri).build())
                    exoPlayer.setPlayWhenReady(true)
                    exoPlayer.prepare()
                }
            } else {
                // No card qualified: the found holder, if any, and the recorded holder are
                // released and forgotten, and the player is stopped unless it is already idle,
                // keeping the player for reuse.
                if (finalHolder != null) {
                     finalHolder.releasePlayer()
                }
                val currentHolder = adapter.currentHolder
                if (currentHolder != null) {
                    currentHolder.releasePlayer()
                }
                adapter.currentHolder = null
                adapter.player?.let {
                    if (it.getPlaybackState() != 1) {
                        it.stop()
                    }
                }
            }
        }
    }
}

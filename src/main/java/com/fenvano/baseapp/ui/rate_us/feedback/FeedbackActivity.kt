/*
 * Collects user feedback on one screen: reason tags loaded from resources in a flexbox list, a
 * four-slot thumbnail grid whose first slot is a null add placeholder, and a free-text note.
 * onCreate calls setupContent, which builds the binding, fills both adapters and wires their
 * listeners; onCreate then registers back handling and may start logcat collection on the IO
 * dispatcher. The picker callback grows selectedImageUris and the thumbnail adapter's items
 * together. updateSendButton is rerun from the tag adapter callback, the note watcher and once at
 * setup, so the send button follows the current tags and note length.
 */
package com.fenvano.baseapp.ui.rate_us.feedback

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.io.AppPrefs
import app.ui.binding.FeedbackBinding
import app.ui.clicks.ClickUtils
import com.torreza.flashlightled.R
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import feedback.FeedbackHandler
import feedbackmodel.TagItem
import feedbacktags.TagAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ratedialog.ThumbAdapter
import ratedialog.collectLogcat

/**
 * Lets the user pick feedback reasons, attach screenshots,
 * write a custom note and send it.
 */
class FeedbackActivity : AppCompatActivity() {

    lateinit var binding: FeedbackBinding
    /**
     * The leading null is the add slot and counts toward maxImageCount, so at most three real
     * images can be held alongside it.
     */
    val selectedImageUris = arrayListOf<Uri?>(null)
    private val maxImageCount = 4
    /**
     * Note length in characters at which sending is enabled even with no tag selected.
     */
    val minNoteLength = 6
    lateinit var tagAdapter: TagAdapter
    lateinit var imageAdapter: ThumbAdapter
    /**
     * The launcher is registered in a property initializer, so registration happens before the
     * Activity is started, as the Activity Result API requires.
     */
    private val imagePickerLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { picked ->
            // Only as many picked images are kept as fit under maxImageCount, the add slot counted.
            val uris = picked.take(maxImageCount - selectedImageUris.size)
            // Picked images are appended after existing items, so the null add slot stays first;
            // e.g. with [null, a] and three picks, take(2) keeps two and both lists reach four
            // entries.
            val insertPosition = imageAdapter.itemCount
            imageAdapter.items.addAll(insertPosition, uris)
            imageAdapter.notifyItemRangeInserted(insertPosition, uris.size)
            selectedImageUris.addAll(uris)
        }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus

            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                // Raw coordinates are compared with the global visible rect, so both are in screen
                // space; a tap inside the focused field keeps focus and the keyboard.
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    v.clearFocus()
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }
        // The event is forwarded in every case, so the tap that dismissed the keyboard still
        // reaches the view under it.
        return super.dispatchTouchEvent(event)
    }

    fun updateSendButton() {
        // Either condition enables sending; e.g. no tags and a 5-character note leaves the button
        // disabled at half alpha, while a sixth character enables it.
        if (tagAdapter.selectedTags().isNotEmpty() ||
            binding.noteEditText.text!!.length >= minNoteLength
        ) {
            binding.sendAction.alpha = 1f
            binding.sendAction.isEnabled = true
        } else {
            binding.sendAction.alpha = 0.5f
            binding.sendAction.isEnabled = false
        }
    }

    private fun setupContent(savedInstanceState: Bundle?) {
        // The Activity's super.onCreate runs here rather than in onCreate, so this method has to
        // run once from onCreate before any view is created.
        super.onCreate(savedInstanceState)
        val rootView = layoutInflater.inflate(R.layout.activity_feedback, null, false)

        // Looks up a required child view, failing with the id's resource name when it is absent
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(rootView.resources.getResourceName(id))
                )

        val backAction = requireChild<ImageView>(R.id.back_action)
        // This view is only checked for presence; the lookup result is not kept.
        requireChild<TextView>(R.id.congrats_text)
        val imageRecyclerView = requireChild<RecyclerView>(R.id.image_recycler_view)
        val noteEditText = requireChild<AppCompatEditText>(R.id.note_edit_text)
        val recyclerView = requireChild<RecyclerView>(R.id.recyclerView)
        val contentLayout = rootView as RelativeLayout
        val sendAction = requireChild<AppCompatButton>(R.id.send_action)
        val toolbar = requireChild<Toolbar>(R.id.toolbar)
        val divider = requireChild<View>(R.id.view)
        // The same RelativeLayout root is passed twice, once as the root and once as the content
        // layout.
        binding = FeedbackBinding(
            contentLayout,
            backAction,
            imageRecyclerView,
            noteEditText,
            recyclerView,
            contentLayout,
            sendAction,
            toolbar,
            divider
        )
        setContentView(binding.root)

        val statusBarColor = ContextCompat.getColor(this, R.color.ratingPrimaryColor)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // On SDK levels below R this colour is later replaced by a transparent status bar.
        window.statusBarColor = statusBarColor
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
        binding.contentLayout.setBackgroundColor(
            ContextCompat.getColor(this, R.color.ratingPrimaryColor)
        )
        binding.toolbar.setBackgroundColor(
            ContextCompat.getColor(this, R.color.ratingPrimaryColor)
        )

        // The callback given to TagAdapter reruns updateSendButton, so the button follows tag
        // changes.
        tagAdapter = TagAdapter(arrayListOf()) {
            updateSendButton()
        }
        binding.recyclerView.run {
            adapter = tagAdapter
            layoutManager = FlexboxLayoutManager(context).apply {
                justifyContent = JustifyContent.FLEX_START
                alignItems = AlignItems.CENTER
            }
        }

        var reasonsList = arrayListOf<TagItem>()
        //Load feedback options
        resources.obtainTypedArray(R.array.feedbackTags).let { array ->
            for (i in 0 until array.length()) {
                array.getString(i)?.let {
                    // Each array entry becomes a resource name, e.g. "crash" becomes
                    // "feedback_crash", which is looked up as a string in the package named by the
                    // application_id preference.
                    var reasonTitle = "feedback_$it"
                    reasonTitle = if (reasonTitle == null) {
                        ""
                    } else {
                        // If no string resource has that name, getIdentifier returns 0 and the
                        // title falls back to the raw "feedback_…" name.
                        AppPrefs.preferences.getString("application_id", "").let { packageName ->
                            resources.getIdentifier(reasonTitle, "string", packageName).takeIf { id -> id != 0 }
                                ?.let { id ->
                                    getString(id)
                                } ?: reasonTitle
                        }
                    }
                    // Entries whose getString result is null are skipped, so the list may be
                    // shorter than the array.
                    reasonsList.add(TagItem(reasonTitle, it))
                }
            }
            // The typed array is recycled only after every entry has been read.
            array.recycle()
        }
        val tagInsertPosition = tagAdapter.itemCount
        tagAdapter.items.addAll(tagInsertPosition, reasonsList)
        tagAdapter.notifyItemRangeInserted(tagInsertPosition, reasonsList.size)

        imageAdapter = ThumbAdapter(this)
        binding.imageRecyclerView.adapter = imageAdapter
        // The span count equals maxImageCount, so the add slot and up to three thumbnails fit in
        // one row.
        binding.imageRecyclerView.layoutManager = GridLayoutManager(this, maxImageCount)
        val imageInsertPosition = imageAdapter.itemCount
        // Only the null add slot is inserted at this point; real images arrive through the picker
        // callback.
        imageAdapter.items.addAll(imageInsertPosition, selectedImageUris)
        imageAdapter.notifyItemRangeInserted(imageInsertPosition, selectedImageUris.size)
        // Deletion is passed to FeedbackHandler, constructed with 1, along with the thumbnail's
        // uri.
        imageAdapter.deleteListener = { uri ->
            FeedbackHandler(this, 1).invoke(uri)
        }
        // The picker opens only while a slot is free; once the list holds four entries, taps on
        // the add slot do nothing.
        imageAdapter.clickListener = {
            if (selectedImageUris.size < maxImageCount) {
                imagePickerLauncher.launch("image/*")
            }
        }

        binding.backAction.setOnClickListener {
            finish()
        }

        binding.noteEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateSendButton()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Method called during text change, don't need to implement for now
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Method called during text change, don't need to implement for now
            }
        })

        // Called once so the initial state matches the empty note and no selected tags, which
        // leaves the button disabled.
        updateSendButton()
        ClickUtils.setOnClick(binding.sendAction) {
            // Sending is passed to FeedbackHandler, constructed with 2, with the clicked view.
            FeedbackHandler(this, 2).invoke(it)
        }

        // Draw behind the system bars and hide the navigation bar
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Below SDK R the legacy systemUiVisibility flags hide the navigation bar; from R on,
        // WindowInsetsControllerCompat does it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            window.apply {
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                // Here the status bar becomes transparent, overriding the rating colour set
                // earlier.
                this.statusBarColor = Color.TRANSPARENT
                decorView
                    .systemUiVisibility =
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            }
        } else {
            val controller = WindowInsetsControllerCompat(window, window.decorView)
            setTranslucent(true)
            controller.isAppearanceLightNavigationBars = false
            controller.hide(WindowInsetsCompat.Type.navigationBars())
            // With this behaviour a swipe shows the hidden navigation bar only temporarily.
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        supportActionBar?.hide()
        setupContent(savedInstanceState)

        // Back presses finish the Activity directly; the callback is created enabled.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        }
        onBackPressedDispatcher.addCallback(this, callback)

        // The preference falls back to collectLogcatPref's default; collection runs on the IO
        // dispatcher in lifecycleScope, so it is cancelled when the Activity is destroyed.
        if (AppPrefs.preferences.getBoolean("collect_logcat", AppPrefs.collectLogcatPref.defaultValue as Boolean)) {
            lifecycleScope.launch(Dispatchers.IO) {
                collectLogcat(this@FeedbackActivity)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        // The toolbar's home item finishes the Activity and returns true so that no other handler
        // runs.
        android.R.id.home -> {
            finish()
            true
        }

        else -> super.onOptionsItemSelected(item)
    }
}

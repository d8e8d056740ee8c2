/*
 * Shows the wind readings stored in the Room database in a list, newest-first, and lets the user
 * delete one entry or a marked set. The adapter reports taps through onHistoryAction with an
 * action code. That call records selectedPosition, accessUid and selectionMode, and the dialog's
 * tvDelete click later reads them to choose between deleting one uid and deleting every flagged
 * row. Database work runs on Dispatchers.IO, and UI updates are posted back to Main.
 * selectionRemoveAndManage resets the flags in the database, reloads userList and hands it to the
 * adapter; it runs on back press in selection mode and after a bulk delete.
 */
package com.evmerel.anemometeruvindex.activities

import app.ui.adapter.HistoryAdapter
import android.os.Bundle
import android.view.View
import base.BaseActivity
import com.evmerel.anemometeruvindex.R
import viewbinding.WindHistoryBinding
import com.evmerel.anemometeruvindex.datalayers.RoomDatabase.AppDatabase
import com.evmerel.anemometeruvindex.datalayers.RoomDatabase.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.AppSettingView
import app.ui.listener.OnHistoryClickListener
import wind.utils.ActivityHelper
import wind.utils.showDeleteDialog

class WindHistoryActivity : BaseActivity<WindHistoryBinding>(
    WindHistoryBinding::inflate
), AppSettingView, View.OnClickListener,
    OnHistoryClickListener {
    /**
     * Position and uid of the row last reported by onHistoryAction, kept so the later tvDelete
     * click knows which row to delete and which adapter item to update.
     */
    private var selectedPosition: Int = 0
    private var accessUid: Int = 0
    /**
     * While true, tvDelete removes every row flagged in the database, and back only leaves
     * selection mode instead of closing the screen.
     */
    private var selectionMode = false

    private lateinit var adpWindHistory: HistoryAdapter
    /**
     * Passed to HistoryAdapter in setupRecyclerView; getWindHistoryData fills it in place and then
     * only notifies the adapter.
     */
    private val userList: ArrayList<User> = ArrayList<User>()

    override fun getView(): AppSettingView {
        return this
    }

    override fun onHistoryAction(position: Int, action: Int, uid: Int) {
        selectedPosition = position
        accessUid = uid
        when (action) {
            // delete a single entry
            0 -> {
                selectionMode = false
                // selectionMode is false here, so the dialog's tvDelete branch deletes just the
                // row with accessUid.
                showDeleteDialog(this, this, false)
            }

            // enter selection mode
            1 -> {
                selectionMode = true
                binding.toolbarBinding.ivAllDelete.visibility = View.VISIBLE
                adpWindHistory.notifyDataSetChanged()
            }

            // selection toggled; leave selection mode when nothing stays selected
            2 -> {
                val items: MutableList<User> = ArrayList<User>()
                for (user in userList) {
                    if (user.isSelected) {
                        items.add(user)
                    }
                }

                if (items.isEmpty()) {
                    selectionMode = false
                    CoroutineScope(Dispatchers.IO).launch {
                        AppDatabase.getInstance(this@WindHistoryActivity)?.userDao()
                            ?.selectionRemove()
                        withContext(Dispatchers.Main) {
                            binding.toolbarBinding.ivAllDelete.visibility = View.GONE
                            adpWindHistory.updateItem(selectedPosition, 1)
                        }

                    }
                } else {
                    selectionMode = true
                    // Persists this row's isSelected value for its uid, so deleteByAllTrueFlag
                    // later sees the same marks the list shows; the value is read from userList at
                    // the reported position.
                    CoroutineScope(Dispatchers.IO).launch {
                        AppDatabase.getInstance(this@WindHistoryActivity)?.userDao()
                            ?.updateMultipleSelect(uid, userList[position].isSelected)
                    }
                    adpWindHistory.updateItem(selectedPosition, 2)
                }
            }
        }
    }

    fun init() {
        ActivityHelper.loadAdBanner(this, binding.adBanner.container)
        ActivityHelper.setupSystemBars(this)
        binding.toolbarBinding.tvHeader.setText(resources.getString(R.string.wind_history))
        bindClickListeners()
        setupRecyclerView()
        getWindHistoryData()
    }

    /**
     * In selection mode, back clears the marks and reloads the list; otherwise an interstitial is
     * requested before the normal back handling runs.
     */
    override fun onBackPressed() {
        if (selectionMode) {
            selectionRemoveAndManage()
        } else {
            ActivityHelper.showInterstitialAd(this@WindHistoryActivity)
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.ivBack) {
            onBackPressed()
        } else if (id == R.id.ivAllDelete) {
            // Setting the flag before the dialog makes its tvDelete click take the bulk branch,
            // even if the flag was false.
            selectionMode = true
            showDeleteDialog(this, this, true)
        } else if (id == R.id.tvDelete) {
            if (selectionMode) {
                CoroutineScope(Dispatchers.IO).launch {
                    AppDatabase.getInstance(this@WindHistoryActivity)?.userDao()?.deleteByAllTrueFlag()
                    withContext(Dispatchers.Main) {
                        selectionRemoveAndManage()
                    }
                }
            } else {
                CoroutineScope(Dispatchers.IO).launch {
                    AppDatabase.getInstance(this@WindHistoryActivity)?.userDao()
                        ?.deleteByUIDofAccess(accessUid)
                    withContext(Dispatchers.Main) {
                        adpWindHistory.updateItem(selectedPosition, 0)
                    }
                }
            }
            // Runs right after the coroutine is launched, before the delete finishes; neither
            // coroutine reads this flag.
            selectionMode = false
        }
    }

    override fun onComplete() {
        ActivityHelper.setupSystemBars(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun setupRecyclerView() {
        adpWindHistory = HistoryAdapter(this, userList, this)
        binding.windHistoryList.setEmptyView(binding.layoutEmpty.llEmptyViewMain)
        binding.windHistoryList.setEmptyData(
            getString(R.string.no_data_available),
            R.drawable.ic_no_data_found,
            false
        )
        binding.windHistoryList.adapter = adpWindHistory
    }

    private fun getWindHistoryData() {
        binding.toolbarBinding.ivAllDelete.visibility = View.GONE
        // The list is filled and reversed on the IO thread, and the adapter is only notified
        // afterwards on Main; reverse flips the order getAll returns, so its last row appears at
        // the top.
        CoroutineScope(Dispatchers.IO).launch {
            AppDatabase.getInstance(this@WindHistoryActivity)?.userDao()?.getAll()?.let {
                userList.addAll(
                    it
                )
                userList.reverse()
            }
            withContext(Dispatchers.Main) {
                adpWindHistory.notifyDataSetChanged()
            }
        }
    }

    private fun bindClickListeners() {
        binding.toolbarBinding.ivBack.setOnClickListener(this)
        binding.toolbarBinding.ivAllDelete.setOnClickListener(this)
    }

    private fun selectionRemoveAndManage() {
        // userList is emptied immediately, so it holds nothing until the IO reload refills it.
        selectionMode = false
        binding.toolbarBinding.ivAllDelete.visibility = View.GONE
        userList.clear()
        CoroutineScope(Dispatchers.IO).launch {
            // Flags are reset before getAll, so the reloaded rows come back unmarked.
            AppDatabase.getInstance(this@WindHistoryActivity)?.userDao()?.selectionRemove()
            AppDatabase.getInstance(this@WindHistoryActivity)?.userDao()?.getAll()
                ?.let {
                    userList.addAll(it)
                    userList.reverse()
                }
            withContext(Dispatchers.Main) {
                adpWindHistory.updateList(userList)
            }
        }
    }
}

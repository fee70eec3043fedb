/*
 * Hosts a two-page pager, my code and scan code, with a bottom bar that switches pages only while
 * a current user is set; otherwise the bar is hidden. The starting page comes from saved state,
 * else an intent extra, else my code. Each resume rebuilds the pager's adapter, rewires the bar
 * and replays stored insets before resuming the pager. Pause and activity results are forwarded to
 * the pager.
 */
package com.sydato.android.identity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import androidx.annotation.IntRange
import com.sydato.android.R
import com.sydato.android.databinding.ActivityIdentityBinding
import com.sydato.android.identity.util.IdentityPagerAdapter
import com.sydato.persistence.util.GlobalsUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(com.sydato.module_common.activity.GuideActivity::class)
class IdentityActivity : Hilt_IdentityActivity() {

    /**
     * Holds -1 only until onCreate assigns the starting page.
     */
    private var currentPage = -1
    /**
     * Holds the last insets seen by the pager's listener, so onResume can hand them to the pager
     * again.
     */
    private var currentInsets: WindowInsets? = null

    lateinit var binding: ActivityIdentityBinding

    companion object {
        val PAGE_MY_CODE = 0

        val PAGE_SCAN_CODE = 1

        val CURRENT_PAGE_KEY = "currentPage"

        // Starts initially on my code screen
        fun start(context: Context) {
            val intent = Intent(context, IdentityActivity::class.java)
            context.startActivity(intent)
        }

        // Starts on particular screen indicated
        fun start(context: Context, @IntRange(from = 0, to = 1) page: Int) {
            val intent = Intent(context, IdentityActivity::class.java)
            intent.putExtra(CURRENT_PAGE_KEY, page)
            context.startActivity(intent)
        }
    }

    override fun usesChameleon(): Boolean {
        return true
    }

    override fun isTranslucentStatus(): Boolean {
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        binding.identityViewPager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIdentityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Saved state wins over the launch extra, so a recreated activity returns to the page
        // saved in onSaveInstanceState rather than the one it was started with.
        currentPage = savedInstanceState?.getInt(CURRENT_PAGE_KEY) ?: intent.getIntExtra(CURRENT_PAGE_KEY, PAGE_MY_CODE)
        binding.identityViewPager.setOnApplyWindowInsetsListener { _, insets ->
            currentInsets = insets
            // The insets are returned unchanged, so they are recorded but not consumed here.
            insets
        }
    }

    override fun onPause() {
        super.onPause()
        binding.identityViewPager.onPause()
    }

    override fun onResume() {
        super.onResume()
        val authenticated = GlobalsUtil.CURRENT_USER != null
        // A new adapter is set on every resume, so a change in the current user while paused is
        // reflected in the pages shown.
        binding.identityViewPager.setAdapter(IdentityPagerAdapter(guide, authenticated))
        if (authenticated) {
            binding.identityBottomNavigationView.setOnNavigationItemSelectedListener { item ->
                if (item.itemId == R.id.myCode) {
                    currentPage = PAGE_MY_CODE
                    binding.identityViewPager.setCurrentPage(currentPage)
                    binding.identityBottomNavigationView.isTranslucent = false
                } else if (item.itemId == R.id.scanCode) {
                    currentPage = PAGE_SCAN_CODE
                    binding.identityViewPager.setCurrentPage(currentPage)
                    binding.identityBottomNavigationView.isTranslucent = true
                }
                true
            }
            // Selecting the item runs the listener above, which moves the pager and sets the bar's
            // translucency for that page.
            binding.identityBottomNavigationView.setSelectedItemId(if ((currentPage == PAGE_MY_CODE)) R.id.myCode else R.id.scanCode)
            binding.identityBottomNavigationView.setVisibility(View.VISIBLE)
        } else {
            binding.identityBottomNavigationView.setVisibility(View.GONE)
        }
        if (currentPage == PAGE_SCAN_CODE && authenticated) {
            binding.identityViewPager.setCurrentPage(currentPage)
            binding.identityBottomNavigationView.setSelectedItemId(R.id.scanCode)
        }
        currentInsets?.let {
            binding.identityViewPager.onApplyWindowInsets(it)
        }
        binding.identityViewPager.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Reads the page from the pager rather than currentPage, so the page the pager is actually
        // showing is what gets restored.
        outState.putInt(CURRENT_PAGE_KEY, binding.identityViewPager.getCurrentPage())
    }
}

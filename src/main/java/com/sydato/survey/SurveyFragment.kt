/*
 * Shows one survey as a list of question cards and turns the presenter's callbacks into what is on
 * screen. A SurveyPresenter built once in onCreate loads, refreshes and submits the survey. It
 * reports back through populateSurvey, refreshQuestions, refreshFooter and the state setters,
 * which rebuild the adapter or move a SurveyViewState. That view state names this fragment as its
 * listener, and onViewStateChanged sets every screen element's visibility from it together. Photo
 * and video cards get media in steps: a click stores a Runnable, the storage permission is checked
 * or requested, then the picker result goes to the card recorded in the pending request.
 */
package com.sydato.survey

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.sydato.module_common.fragment.ModuleFragment
import com.sydato.module_common.util.FragmentSoftKeyboardHelper
import com.sydato.module_common.util.SoftKeyboardHelper
import com.sydato.persistence.buildType.Build.isLoginEnabled
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.survey.adapter.SurveyItemAdapter
import com.sydato.survey.databinding.FragmentSurveyBinding
import com.sydato.survey.interactor.DaoAnswerDbPersister
import com.sydato.survey.interactor.SurveyInteractor
import com.sydato.survey.metrics.SurveyMetrics
import com.sydato.survey.model.AnswerKey
import com.sydato.survey.model.SurveyData
import com.sydato.survey.model.UserAnswer
import com.sydato.survey.model.question.Question
import com.sydato.survey.network.SurveyAPI
import com.sydato.survey.presenter.SurveyPresenter
import com.sydato.survey.view.ProgressFooterInteractionListener
import com.sydato.survey.view.SurveyItemView
import com.sydato.survey.view.SurveyViewState
import com.sydato.survey.view.SurveyViewState.ViewStateEnum.IN_PROGRESS
import com.sydato.survey.view.SurveyViewState.ViewStateEnum.LOADING
import com.sydato.survey.view.SurveyViewState.ViewStateEnum.OUTDATED
import com.sydato.survey.view.SurveyViewState.ViewStateEnum.SUBMISSIONS_DISABLED
import com.sydato.survey.view.SurveyViewState.ViewStateEnum.SUBMITTED
import com.sydato.survey.view.SurveyViewState.ViewStateEnum.UNAUTHORIZED
import com.sydato.survey.view.SurveyViewState.ViewStateEnum.UNKNOWN_ERROR
import com.sydato.survey.view.SurveyViewState.ViewStateEnum.VIEWING_ANSWERS
import com.sydato.survey.view.SurveyViewState.ViewStateEnum.VIEWING_CORRECT_ANSWERS
import com.sydato.survey.view.card.PhotoQuestionCard
import com.sydato.survey.view.card.VideoQuestionCard
import com.sydato.ui.component.ComponentButton
import com.sydato.ui.component.SpaceAwareEmptyState
import com.sydato.ui.ui.recyclerview.MarginItemDecoration
import com.sydato.util.DimensionUtil
import com.sydato.util.eventbus.CurrentUserUpdatedEvent
import com.sydato.util.router.UriLauncher
import kotlin.math.ceil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the presenter's View, the progress footer's listener, the soft-keyboard listener and the
 * listener of its own view state, so each of these reaches back into this one instance.
 */
class SurveyFragment : ModuleFragment(), SurveyPresenter.View,
    ProgressFooterInteractionListener,
    SoftKeyboardHelper.Listener,
    SurveyViewState.ViewStateChangedListener {

    /**
     * Non-null only between onCreateView and onDestroyView; callbacks that can arrive without a
     * view, such as onEvent and onKeyboardDismissed, test this field before touching binding.
     */
    private var _binding: FragmentSurveyBinding? = null
    /**
     * Throws if read while no view exists, so it is used only from view-lifetime code.
     */
    private val binding get() = _binding!!

    // Picker launch waiting for the storage permission check
    private var launchPickerRunnable: Runnable? = null

    /**
     * The card waiting for a picker result, set just before launching and cleared when the result
     * arrives or in onDetach.
     */
    private var currentImageMediaRequest: ImageMediaRequest? = null
    private var currentVideoMediaRequest: VideoMediaRequest? = null

    data class ImageMediaRequest(
        val photoCard: PhotoQuestionCard
    )

    data class VideoMediaRequest(
        val videoCard: VideoQuestionCard
    )

    /**
     * Lets the user pick up to 20 images; the list, which is empty on cancel, is handed to the
     * waiting card, and without a pending request the result is dropped.
     */
    private val pickImageMedia = registerForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia(20)
    ) { result ->
        currentImageMediaRequest?.photoCard?.setImageUris(result)
        currentImageMediaRequest = null
    }

    /**
     * The contract yields a nullable Uri, so a cancelled pick passes null to setVideoUri.
     */
    private val pickVideoMedia = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { result ->
        currentVideoMediaRequest?.videoCard?.setVideoUri(result)
        currentVideoMediaRequest = null
    }
    /**
     * On denial the stored runnable is simply discarded, so the picker does not open and the user
     * has to tap the upload button again.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                //Launch the pending picker once the permission is granted
                launchPickerRunnable?.run()
            }
            // Cleared in both outcomes so a stale picker launch cannot run on a later, unrelated
            // permission result.
            launchPickerRunnable = null
        }

    /**
     * First assigned when a survey is populated; refreshFooter reads it, so the footer may only be
     * refreshed after some adapter has been set.
     */
    private lateinit var adapter: SurveyItemAdapter
    private lateinit var presenter: SurveyPresenter
    /**
     * Created with the instance, not the view, so with retainInstance it survives view recreation
     * and can be replayed by refresh().
     */
    private var viewState: SurveyViewState = SurveyViewState()

    /**
     * Reloaded in initProgressFooter on every onViewCreated; showFooter reads them, so that call
     * must come before any state change.
     */
    private lateinit var slideIn: Animation
    private lateinit var slideOut: Animation

    /**
     * From API 33 (TIRAMISU) on, and below it when the permission is already held, the pending
     * picker runs at once; otherwise the permission request's callback runs it.
     */
    private fun checkAndFetchReadStoragePermissions() {
        //Check for READ Permissions
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissionLauncher.launch(
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        } else {
            //Launch the pending picker
            launchPickerRunnable?.run()
            launchPickerRunnable = null
        }
    }

    /**
     * Rounds up to a whole percent; for example score 7 of 9 gives 700 / 9 = 77.8, shown as 78. A
     * missing or zero total returns 0 and avoids dividing by zero.
     */
    private fun divideToPercent(score: Int, divideTo: Int?): Int {
        if (divideTo == null || divideTo == 0) {
            return 0
        }
        return ceil((score * 100).toDouble() / divideTo).toInt()
    }

    /**
     * The arguments are kept as strings, so a missing key throws on the not-null assertion and a
     * non-numeric id throws from toInt.
     */
    private fun getContentType(): String = requireArguments().getString("content_type")!!
    private fun getObjectId() = requireArguments().getString("object_id")!!.toInt()
    private fun getSurveyId() = requireArguments().getString("id")!!.toInt()
    /**
     * Falls back to the localized survey title when the argument is absent or empty.
     */
    private fun getTitle() = arguments?.getString("title").takeIf { !it.isNullOrEmpty() }
        ?: getString(R.string.SURVEY)

    /**
     * The runnable must be stored before the check, because the check may run it immediately when
     * no permission request is needed.
     */
    private val onPhotoUploadClicked = { photoQuestionCard: PhotoQuestionCard ->
        launchPickerRunnable = Runnable {
            launchPhotoPicker(photoQuestionCard)
        }
        checkAndFetchReadStoragePermissions()
    }

    private val onVideoUploadClicked = { videoQuestionCard: VideoQuestionCard ->
        launchPickerRunnable = Runnable {
            launchVideoPicker(videoQuestionCard)
        }
        checkAndFetchReadStoragePermissions()
    }

    /**
     * The footer's shown or hidden state changes only when an animation ends, so during an
     * animation its visibility still holds the old value that showFooter compares against.
     */
    private fun initProgressFooter() {
        slideIn = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_bottom)
        slideIn.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) = Unit

            override fun onAnimationRepeat(animation: Animation) = Unit

            override fun onAnimationEnd(animation: Animation) = binding.progressFooter.show()
        })
        slideOut = AnimationUtils.loadAnimation(context, R.anim.slide_out_to_bottom)
        slideOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) = Unit

            override fun onAnimationRepeat(animation: Animation) = Unit

            override fun onAnimationEnd(animation: Animation) = binding.progressFooter.hide()
        })
        binding.progressFooter.setListener(this)
    }

    /**
     * The card is recorded before launching so the result callback knows where to deliver the
     * chosen images.
     */
    private fun launchPhotoPicker(card: PhotoQuestionCard) {
        currentImageMediaRequest = ImageMediaRequest(card)
        pickImageMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    private fun launchVideoPicker(card: VideoQuestionCard) {
        currentVideoMediaRequest = VideoMediaRequest(card)
        pickVideoMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly))
    }

    /**
     * Sets LOADING first so the loading overlay is up before the request starts. Login status is
     * sent as whether a current user exists, together with the current space and the survey id
     * from the arguments.
     */
    private fun loadSurvey(reload: Boolean, viewAnswers: Boolean, viewAnswersKey: Boolean) {
        viewState.setState(LOADING)
        presenter.getSurvey(
            guide.productIdentifier,
            SpacesManager.get().getCurrentSpace().uid,
            getSurveyId(),
            GlobalsUtil.CURRENT_USER != null,
            reload,
            viewAnswers,
            viewAnswersKey
        )
    }

    /**
     * Asserts the host is an AppCompatActivity that is still attached; the title is set only if
     * that activity has an action bar.
     */
    private fun setActionBarTitle(title: String) {
        val supportActionBar = (activity as AppCompatActivity?)!!.supportActionBar
        if (supportActionBar != null) {
            supportActionBar.title = title
        }
    }

    /**
     * The layout passed in must contain views with the ids title, subtitle and button, or
     * findViewById returns null and the assignment throws.
     */
    private fun setDialogContents(view: View, titleId: Int, subtitleId: Int, buttonTextId: Int) {
        view.findViewById<TextView>(R.id.title).text = requireContext().getString(titleId)
        view.findViewById<TextView>(R.id.subtitle).text = requireContext().getString(subtitleId)
        view.findViewById<ComponentButton>(R.id.button).setText(requireContext().getString(buttonTextId))
    }

    /**
     * Builds the editable in-progress list, including answer keys when given; presenter.surveyData
     * must already be loaded, since its description is asserted non-null.
     */
    private fun setQuestionAdapter(questions: List<Question>, userAnswers: List<UserAnswer>?, answerKeys: List<AnswerKey>?) {
        val dataSet = presenter.getDataSet(questions, userAnswers, answerKeys)
        val description = presenter.surveyData!!.description
        val viewModelMap = presenter.viewModelMap
        adapter = SurveyItemAdapter(description, dataSet, viewModelMap, true, presenter, onPhotoUploadClicked, onVideoUploadClicked)
        binding.questionRecyclerView.adapter = adapter
    }

    /**
     * Uses the same margin for both arguments with vertical orientation; it runs once per
     * onViewCreated, so each new view gets exactly one decoration.
     */
    private fun setQuestionListItemDecoration() {
        val pixels = DimensionUtil.dpToPx(context, resources.getDimension(R.dimen.base_h_padding_x_tight))
        val itemDecoration = MarginItemDecoration(pixels, pixels, MarginItemDecoration.Orientation.VERTICAL)
        binding.questionRecyclerView.addItemDecoration(itemDecoration)
    }

    private fun showDisabledCard(visible: Boolean) {
        binding.disabledCard.root.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * Starts an animation only when the visibility would change and neither animation is running.
     * A request that arrives mid-animation is not queued: asking to show while slideOut runs
     * leaves the footer hidden after slideOut ends.
     */
    private fun showFooter(visible: Boolean) {
        val visibility = if (visible) VISIBLE else GONE
        val slideInRunning = slideIn.hasStarted() && !slideIn.hasEnded()
        val slideOutRunning = slideOut.hasStarted() && !slideOut.hasEnded()

        if (binding.progressFooter.visibility != visibility && !slideInRunning && !slideOutRunning) {
            if (visible) {
                binding.progressFooter.startAnimation(slideIn)
            } else {
                binding.progressFooter.startAnimation(slideOut)
            }
        }
    }

    private fun showLoadingOverlay(visible: Boolean) {
        binding.loadingOverlaySurveyView.visibility = if (visible) VISIBLE else GONE
    }

    private fun showLoginEmptyState(visible: Boolean) {
        binding.loginRequiredState.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * Each time the cards are shown, the presenter is asked to refresh the questions first, so
     * every state change that keeps the list visible goes through the presenter again.
     */
    private fun showQuestionCards(visible: Boolean) {
        if (visible) {
            presenter.refreshQuestions()
        }
        binding.questionRecyclerView.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * The primary button text follows the submission rule: SINGLE gives view,
     * CAN_REVISE_SUBMISSION gives edit, and any other value, null included, gives retake.
     */
    private fun showSubmittedCard(visible: Boolean) {
        binding.submittedCard.root.visibility = if (visible) VISIBLE else GONE

        if (visible) {
            val submissionRuleType = presenter.surveyData?.submissionRuleType
            val submissionButtonText = if (submissionRuleType == SurveyData.SubmissionRuleType.SINGLE.type) {
                R.string.SURVEY_RESPONSE_VIEW
            } else if (submissionRuleType == SurveyData.SubmissionRuleType.CAN_REVISE_SUBMISSION.type) {
                R.string.SURVEY_RESPONSE_EDIT
            } else {
                R.string.SURVEY_RESPONSE_RETAKE
            }
            binding.submittedCard.root.findViewById<SpaceAwareEmptyState>(R.id.emptyState).setButtonText(
                requireContext().getString(submissionButtonText)
            )
            // The score line appears only for assessments that show a total. With a score of 7 out
            // of 9 points, the string gets 7 and 9 and then " (78%).".
            if (presenter.surveyData?.isAssessment == true && presenter.surveyData?.showTotalScore == true) {
                binding.submittedCard.root.findViewById<SpaceAwareEmptyState>(R.id.emptyState).setSubtitle(
                    requireContext().getString(R.string.SURVEY_SHOW_SCORE, presenter.surveyData?.score, presenter.surveyData?.possible_points) +
                        " (${presenter.surveyData?.score?.let { divideToPercent(it, presenter.surveyData?.possible_points) }}%)."
                )
            }

            // The secondary button, which loads the answer key, is offered only for assessments
            // whose answer key may be shown; otherwise it is hidden explicitly, so a reused card
            // does not keep an earlier visibility.
            if (presenter.surveyData?.isAssessment == true && presenter.surveyData?.showAnswerKey == true) {
                binding.submittedCard.root.findViewById<SpaceAwareEmptyState>(R.id.emptyState).setViewSecondaryButtonVisible(
                    VISIBLE
                )
            } else {
                binding.submittedCard.root.findViewById<SpaceAwareEmptyState>(R.id.emptyState).setViewSecondaryButtonVisible(
                    GONE
                )
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so the reload button is the only way out; it reloads with
     * reload set to true before dismissing.
     */
    private fun showSurveyOutdatedDialog(show: Boolean) {
        if (show) {
            val dialog = AlertDialog.Builder(context).create()
            val view: View = LayoutInflater.from(context).inflate(R.layout.survey_error_dialog, null)
            setDialogContents(view, R.string.SURVEY_RELOAD_TITLE, R.string.SURVEY_RELOAD_SUBTITLE, R.string.SURVEY_RELOAD_BUTTON_TEXT)
            view.findViewById<ComponentButton>(R.id.button).setOnClickListener {
                loadSurvey(reload = true, viewAnswers = false, viewAnswersKey = false)
                dialog.dismiss()
            }
            dialog.setCancelable(false)
            dialog.setView(view)
            dialog.show()
        }
    }

    private fun showUnknownErrorState(visible: Boolean) {
        binding.unknownErrorState.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * Rebuilds the list for reviewing a submission according to the rule. SINGLE gives a greyed
     * list built with false and marks the footer submitted. CAN_REVISE_SUBMISSION prefills the
     * earlier answers, saves them and refreshes progress, so userAnswers must be non-null there.
     * MULTIPLE starts from a blank list for a new attempt.
     */
    private fun viewAnswers(questions: List<Question>, userAnswers: List<UserAnswer>?) {
        val submissionRuleType = presenter.surveyData?.submissionRuleType
        if (submissionRuleType == SurveyData.SubmissionRuleType.SINGLE.type) {
            val description = presenter.surveyData!!.description
            val dataSet = presenter.getDataSet(questions, userAnswers, null)
            val viewModelMap = presenter.viewModelMap
            adapter = SurveyItemAdapter(description, dataSet, viewModelMap, false, presenter, onPhotoUploadClicked, onVideoUploadClicked)
            binding.questionRecyclerViewContainer.alpha = 0.5f // appear grey
            binding.progressFooter.setSubmitted()
        } else if (submissionRuleType == SurveyData.SubmissionRuleType.CAN_REVISE_SUBMISSION.type) {
            val description = presenter.surveyData!!.description
            val dataSet = presenter.getDataSet(questions, userAnswers, null)
            val viewModelMap = presenter.viewModelMap
            adapter = SurveyItemAdapter(description, dataSet, viewModelMap, true, presenter, onPhotoUploadClicked, onVideoUploadClicked)
            presenter.saveAnswers(userAnswers!!)
            binding.questionRecyclerViewContainer.alpha = 1f
            presenter.refreshProgress()
        } else if (submissionRuleType == SurveyData.SubmissionRuleType.MULTIPLE.type) {
            val description = presenter.surveyData!!.description
            val dataSet = presenter.getDataSet(questions, null, null)
            val viewModelMap = presenter.viewModelMap
            adapter = SurveyItemAdapter(description, dataSet, viewModelMap, true, presenter, onPhotoUploadClicked, onVideoUploadClicked)
            binding.questionRecyclerViewContainer.alpha = 1f
            presenter.refreshProgress()
        }
        binding.questionRecyclerView.adapter = adapter
    }

    /**
     * Shows the user's answers together with the answer keys, and the footer shows the
     * assertion-checked score against the possible points.
     */
    private fun viewAnswersKey(questions: List<Question>, userAnswers: List<UserAnswer>?, answerKeys: List<AnswerKey>?) {
        val description = presenter.surveyData!!.description
        val dataSet = presenter.getDataSet(questions, userAnswers, answerKeys)
        val viewModelMap = presenter.viewModelMap
        adapter = SurveyItemAdapter(description, dataSet, viewModelMap, true, presenter, onPhotoUploadClicked, onVideoUploadClicked)
        binding.questionRecyclerViewContainer.alpha = 1f
        binding.progressFooter.setViewAnswerSubmitted(presenter.surveyData!!.score, presenter.surveyData!!.possible_points)
        binding.questionRecyclerView.adapter = adapter
    }

    /**
     * Runs once per retained instance, so the presenter and its interactor are built here rather
     * than per view. Arguments are read here, so a missing or malformed argument fails at
     * creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The subscription lasts from onCreate to onDestroy, so it outlives the view. A
        // user-change event while no view exists is ignored; the survey loads when the view returns.
        EventBus.getDefault().register(this)
        // Keeps this instance across configuration changes, which is what lets presenter and
        // viewState outlive the view.
        retainInstance = true
        viewState.setListener(this)

        presenter = SurveyPresenter(
            this,
            getSurveyId(),
            SurveyMetrics(),
            SurveyInteractor(
                RetrofitProvider.newBuilderApi(SurveyAPI::class.java)!!,
                DaoAnswerDbPersister(
                    requireContext(),
                    surveyId = getSurveyId(),
                    contentType = getContentType(),
                    objectId = getObjectId()
                ),
                contentType = getContentType(),
                objectId = getObjectId()
            )
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Inflates the avatar menu only when login is enabled and the menu has no avatar item yet,
        // so it is never added twice.
        if (isLoginEnabled(context) && menu.findItem(R.id.avatarMenu) == null) {
            inflater.inflate(R.menu.avatar_menu, menu)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSurveyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Drops the cards held by pending picker requests; a result that arrives after this finds no
     * request and is ignored.
     */
    override fun onDetach() {
        super.onDetach()
        currentImageMediaRequest = null
        currentVideoMediaRequest = null
    }

    override fun onError() {
        viewState.setState(UNKNOWN_ERROR)
    }

    /**
     * Delivered on the main thread; a user change reloads the survey because login status is one
     * of the inputs to getSurvey.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(currentUserUpdatedEvent: CurrentUserUpdatedEvent) {
        if (_binding == null) {
            return
        }
        loadSurvey(reload = false, viewAnswers = false, viewAnswersKey = false)
    }

    override fun onKeyboardDeployed() = Unit

    override fun onKeyboardDismissed() {
        if (_binding == null) {
            return
        }

        // Only children currently laid out by the RecyclerView are notified. Each child must be a
        // SurveyItemView, or the cast throws.
        for (i in 0 until binding.questionRecyclerView.childCount) {
            val child = binding.questionRecyclerView.getChildAt(i) as SurveyItemView<*>
            if (child is SoftKeyboardHelper.Listener) {
                (child as SoftKeyboardHelper.Listener).onKeyboardDismissed()
            }
        }
    }

    /**
     * The presenter's start and stop calls follow the fragment's, so it is active only while the
     * fragment is started.
     */
    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    /**
     * Shows the loading overlay before submitting; the outcome comes back through the View
     * callbacks such as setSubmitted, setOutdated or onError.
     */
    override fun onSubmitButtonClicked() {
        viewState.setState(LOADING)
        presenter.submitSurvey(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the first state change, because showFooter reads the animations created
        // here.
        initProgressFooter()
        FragmentSoftKeyboardHelper(binding.root, this)
        setQuestionListItemDecoration()
        setActionBarTitle(getTitle())
        binding.loginRequiredState.button.setOnClickListener {
            requireContext().startActivity(UriLauncher.getIntent("gb://profile", context))
        }
        binding.submittedCard.emptyState.button.setOnClickListener {
            loadSurvey(reload = false, viewAnswers = true, viewAnswersKey = false)
        }
        binding.submittedCard.emptyState.secondaryButton.setOnClickListener {
            loadSurvey(reload = false, viewAnswers = false, viewAnswersKey = true)
        }
        // Handed the new RecyclerView on each view creation, since the presenter outlives the
        // views.
        presenter.recyclerView = binding.questionRecyclerView
        // On a fresh start, or in a new instance that retained no state (the process was
        // restored), the survey is loaded. Otherwise the retained viewState is replayed onto the
        // new views instead of fetching again.
        if (savedInstanceState == null || viewState.getState() == null) {
            loadSurvey(reload = false, viewAnswers = false, viewAnswersKey = false)
        } else {
            viewState.refresh()
        }
    }

    /**
     * Every element is set on each change, so each visibility depends only on the current state
     * and nothing is left over from the previous one. The outdated dialog is handled last.
     */
    override fun onViewStateChanged() {
        showFooter(viewState.shouldShowFooter())
        showLoadingOverlay(viewState.shouldShowLoadingOverlay())
        showSubmittedCard(viewState.shouldShowSubmittedCard())
        showDisabledCard(viewState.shouldShowDisabledCard())
        showQuestionCards(viewState.shouldShowQuestionCards())
        showUnknownErrorState(viewState.shouldShowUnknownErrorState())
        showLoginEmptyState(viewState.shouldShowLoginEmptyState())
        showSurveyOutdatedDialog(viewState.shouldShowOutdatedDialog())
    }

    /**
     * viewAnswers takes priority over viewAnswersKey when both are true. The adapter is built
     * before the state changes, so the state change finds the new list in place.
     */
    override fun populateSurvey(
        questions: List<Question>,
        userAnswers: List<UserAnswer>?,
        answerKeys: List<AnswerKey>?,
        viewAnswers: Boolean,
        viewAnswersKey: Boolean
    ) {
        if (viewAnswers) {
            viewAnswers(questions, userAnswers)
            viewState.setState(VIEWING_ANSWERS)
        } else if (viewAnswersKey) {
            viewAnswersKey(questions, userAnswers, answerKeys)
            viewState.setState(VIEWING_CORRECT_ANSWERS)
        } else {
            setQuestionAdapter(questions, userAnswers, answerKeys)
            presenter.refreshProgress()
            viewState.setState(IN_PROGRESS)
        }
    }

    override fun refreshFooter(progress: Int, isButtonEnabled: Boolean) {
        // The total comes from the current adapter, so the footer always counts the questions of
        // the list that is shown.
        binding.progressFooter.show(progress, adapter.getQuestionCount(), isButtonEnabled)
    }

    /**
     * Rebuilds the list in the same mode as the current state without changing that state; every
     * state other than the two viewing modes uses the editable in-progress list.
     */
    override fun refreshQuestions(
        questions: List<Question>,
        userAnswers: List<UserAnswer>,
        answerKeys: List<AnswerKey>
    ) {
        if (viewState.getState() == VIEWING_ANSWERS) {
            viewAnswers(questions, userAnswers)
        } else if (viewState.getState() == VIEWING_CORRECT_ANSWERS) {
            viewAnswersKey(questions, userAnswers, answerKeys)
        } else {
            setQuestionAdapter(questions, userAnswers, answerKeys)
            presenter.refreshProgress()
        }
    }

    override fun setOutdated() {
        viewState.setState(OUTDATED)
    }

    /**
     * The dialog is optional, but the state moves to SUBMISSIONS_DISABLED either way. The layout
     * is inflated against binding.root without attaching, so it gets that parent's layout
     * parameters.
     */
    override fun setSubmissionsDisabled(showDialog: Boolean) {
        if (showDialog) {
            val dialog = AlertDialog.Builder(context).create()
            val view: View = LayoutInflater.from(context).inflate(R.layout.survey_error_dialog, binding.root, false)
            setDialogContents(view, R.string.SURVEY_SUBMISSIONS_DISABLED_TITLE, R.string.SURVEY_SUBMISSIONS_DISABLED_SUBTITLE_ERROR, R.string.OK)
            view.findViewById<ComponentButton>(R.id.button).setOnClickListener { dialog.dismiss() }
            dialog.setCancelable(false)
            dialog.setView(view)
            dialog.show()
        }
        viewState.setState(SUBMISSIONS_DISABLED)
    }

    override fun setSubmitted() {
        viewState.setState(SUBMITTED)
    }

    override fun setUserUnauthorized() {
        viewState.setState(UNAUTHORIZED)
    }
}

/*
 * Holds one DAO for each entity class over a shared database. Each DAO gets its own clone of the
 * config passed in from DaoMaster, so identity caches belong to this session alone. The
 * constructor clones each config, sets its identity scope, builds the DAO with a reference back to
 * this session, and registers it under its entity class. That registration lets the base class's
 * generic insert, load and delete methods find the right DAO. clear empties every cache, and the
 * getters return the same DAO instances for the whole life of the session.
 */
package com.sydato.persistence;

import java.util.Map;

import org.greenrobot.greendao.AbstractDaoSession;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session config copies. Each one carries the identity scope for one DAO, is handed to
     * that DAO alone, and is emptied by clear.
     */
    private final DaoConfig messageDaoConfig;
    private final DaoConfig taskDaoConfig;
    private final DaoConfig mysTaskDaoConfig;
    private final DaoConfig alertDaoConfig;
    private final DaoConfig mysAlertDaoConfig;
    private final DaoConfig guideMenuStateDaoConfig;
    private final DaoConfig todoListDaoConfig;
    private final DaoConfig todoListDetailsDaoConfig;
    private final DaoConfig todoItemDaoConfig;
    private final DaoConfig todoItemContentDaoConfig;
    private final DaoConfig todoItemRankDaoConfig;
    private final DaoConfig myScheduleItemDaoConfig;
    private final DaoConfig noteDaoConfig;
    private final DaoConfig eventConnectionDaoConfig;
    private final DaoConfig adHocScheduleItemDaoConfig;
    private final DaoConfig guestDaoConfig;
    private final DaoConfig billingPingDaoConfig;
    private final DaoConfig spaceDaoConfig;
    private final DaoConfig guideToSpaceRelationDaoConfig;
    private final DaoConfig guidePermissionDaoConfig;
    private final DaoConfig surveyAnswerDaoConfig;
    private final DaoConfig meetingInvitationDaoConfig;
    private final DaoConfig meetingOrganizerDaoConfig;

    /**
     * Built once in the constructor and final, so repeated getter calls return the same DAO bound
     * to this session's configs.
     */
    private final MessageDao messageDao;
    private final TaskDao taskDao;
    private final MysTaskDao mysTaskDao;
    private final AlertDao alertDao;
    private final MysAlertDao mysAlertDao;
    private final GuideMenuStateDao guideMenuStateDao;
    private final TodoListDao todoListDao;
    private final TodoListDetailsDao todoListDetailsDao;
    private final TodoItemDao todoItemDao;
    private final TodoItemContentDao todoItemContentDao;
    private final TodoItemRankDao todoItemRankDao;
    private final MyScheduleItemDao myScheduleItemDao;
    private final NoteDao noteDao;
    private final EventConnectionDao eventConnectionDao;
    private final AdHocScheduleItemDao adHocScheduleItemDao;
    private final GuestDao guestDao;
    private final BillingPingDao billingPingDao;
    private final SpaceDao spaceDao;
    private final GuideToSpaceRelationDao guideToSpaceRelationDao;
    private final GuidePermissionDao guidePermissionDao;
    private final SurveyAnswerDao surveyAnswerDao;
    private final MeetingInvitationDao meetingInvitationDao;
    private final MeetingOrganizerDao meetingOrganizerDao;

    /**
     * daoConfigMap must hold an entry for each DAO class used below. A missing entry makes get
     * return null, and the clone call then throws before any DAO is built.
     */
    public DaoSession(org.greenrobot.greendao.database.Database db, IdentityScopeType type, Map<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Each config is cloned before initIdentityScope, so the scope is set on this session's
        // copy and not on the map entry shared through DaoMaster. Two sessions from one DaoMaster
        // therefore keep separate caches.
        messageDaoConfig = daoConfigMap.get(MessageDao.class).clone();
        // With IdentityScopeType.Session the config gets a cache keyed by primary key. With None
        // no cache is set up, and clearIdentityScope later has nothing to empty.
        messageDaoConfig.initIdentityScope(type);

        taskDaoConfig = daoConfigMap.get(TaskDao.class).clone();
        taskDaoConfig.initIdentityScope(type);

        mysTaskDaoConfig = daoConfigMap.get(MysTaskDao.class).clone();
        mysTaskDaoConfig.initIdentityScope(type);

        alertDaoConfig = daoConfigMap.get(AlertDao.class).clone();
        alertDaoConfig.initIdentityScope(type);

        mysAlertDaoConfig = daoConfigMap.get(MysAlertDao.class).clone();
        mysAlertDaoConfig.initIdentityScope(type);

        guideMenuStateDaoConfig = daoConfigMap.get(GuideMenuStateDao.class).clone();
        guideMenuStateDaoConfig.initIdentityScope(type);

        todoListDaoConfig = daoConfigMap.get(TodoListDao.class).clone();
        todoListDaoConfig.initIdentityScope(type);

        todoListDetailsDaoConfig = daoConfigMap.get(TodoListDetailsDao.class).clone();
        todoListDetailsDaoConfig.initIdentityScope(type);

        todoItemDaoConfig = daoConfigMap.get(TodoItemDao.class).clone();
        todoItemDaoConfig.initIdentityScope(type);

        todoItemContentDaoConfig = daoConfigMap.get(TodoItemContentDao.class).clone();
        todoItemContentDaoConfig.initIdentityScope(type);

        todoItemRankDaoConfig = daoConfigMap.get(TodoItemRankDao.class).clone();
        todoItemRankDaoConfig.initIdentityScope(type);

        myScheduleItemDaoConfig = daoConfigMap.get(MyScheduleItemDao.class).clone();
        myScheduleItemDaoConfig.initIdentityScope(type);

        noteDaoConfig = daoConfigMap.get(NoteDao.class).clone();
        noteDaoConfig.initIdentityScope(type);

        eventConnectionDaoConfig = daoConfigMap.get(EventConnectionDao.class).clone();
        eventConnectionDaoConfig.initIdentityScope(type);

        adHocScheduleItemDaoConfig = daoConfigMap.get(AdHocScheduleItemDao.class).clone();
        adHocScheduleItemDaoConfig.initIdentityScope(type);

        guestDaoConfig = daoConfigMap.get(GuestDao.class).clone();
        guestDaoConfig.initIdentityScope(type);

        billingPingDaoConfig = daoConfigMap.get(BillingPingDao.class).clone();
        billingPingDaoConfig.initIdentityScope(type);

        spaceDaoConfig = daoConfigMap.get(SpaceDao.class).clone();
        spaceDaoConfig.initIdentityScope(type);

        guideToSpaceRelationDaoConfig = daoConfigMap.get(GuideToSpaceRelationDao.class).clone();
        guideToSpaceRelationDaoConfig.initIdentityScope(type);

        guidePermissionDaoConfig = daoConfigMap.get(GuidePermissionDao.class).clone();
        guidePermissionDaoConfig.initIdentityScope(type);

        surveyAnswerDaoConfig = daoConfigMap.get(SurveyAnswerDao.class).clone();
        surveyAnswerDaoConfig.initIdentityScope(type);

        meetingInvitationDaoConfig = daoConfigMap.get(MeetingInvitationDao.class).clone();
        meetingInvitationDaoConfig.initIdentityScope(type);

        meetingOrganizerDaoConfig = daoConfigMap.get(MeetingOrganizerDao.class).clone();
        meetingOrganizerDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its scope. Passing this lets a DAO hand the
        // session to the entities it attaches, as EventConnectionDao.attachEntity does.
        messageDao = new MessageDao(messageDaoConfig, this);
        taskDao = new TaskDao(taskDaoConfig, this);
        mysTaskDao = new MysTaskDao(mysTaskDaoConfig, this);
        alertDao = new AlertDao(alertDaoConfig, this);
        mysAlertDao = new MysAlertDao(mysAlertDaoConfig, this);
        guideMenuStateDao = new GuideMenuStateDao(guideMenuStateDaoConfig, this);
        todoListDao = new TodoListDao(todoListDaoConfig, this);
        todoListDetailsDao = new TodoListDetailsDao(todoListDetailsDaoConfig, this);
        todoItemDao = new TodoItemDao(todoItemDaoConfig, this);
        todoItemContentDao = new TodoItemContentDao(todoItemContentDaoConfig, this);
        todoItemRankDao = new TodoItemRankDao(todoItemRankDaoConfig, this);
        myScheduleItemDao = new MyScheduleItemDao(myScheduleItemDaoConfig, this);
        noteDao = new NoteDao(noteDaoConfig, this);
        eventConnectionDao = new EventConnectionDao(eventConnectionDaoConfig, this);
        adHocScheduleItemDao = new AdHocScheduleItemDao(adHocScheduleItemDaoConfig, this);
        guestDao = new GuestDao(guestDaoConfig, this);
        billingPingDao = new BillingPingDao(billingPingDaoConfig, this);
        spaceDao = new SpaceDao(spaceDaoConfig, this);
        guideToSpaceRelationDao = new GuideToSpaceRelationDao(guideToSpaceRelationDaoConfig, this);
        guidePermissionDao = new GuidePermissionDao(guidePermissionDaoConfig, this);
        surveyAnswerDao = new SurveyAnswerDao(surveyAnswerDaoConfig, this);
        meetingInvitationDao = new MeetingInvitationDao(meetingInvitationDaoConfig, this);
        meetingOrganizerDao = new MeetingOrganizerDao(meetingOrganizerDaoConfig, this);

        // Maps each entity class to its DAO for the generic session methods, for example
        // insert(entity) or load(Class, key). An entity class missing here cannot be handled
        // through those methods even though its DAO exists.
        registerDao(Message.class, messageDao);
        registerDao(Task.class, taskDao);
        registerDao(MysTask.class, mysTaskDao);
        registerDao(Alert.class, alertDao);
        registerDao(MysAlert.class, mysAlertDao);
        registerDao(GuideMenuState.class, guideMenuStateDao);
        registerDao(TodoList.class, todoListDao);
        registerDao(TodoListDetails.class, todoListDetailsDao);
        registerDao(TodoItem.class, todoItemDao);
        registerDao(TodoItemContent.class, todoItemContentDao);
        registerDao(TodoItemRank.class, todoItemRankDao);
        registerDao(MyScheduleItem.class, myScheduleItemDao);
        registerDao(Note.class, noteDao);
        registerDao(EventConnection.class, eventConnectionDao);
        registerDao(AdHocScheduleItem.class, adHocScheduleItemDao);
        registerDao(Guest.class, guestDao);
        registerDao(BillingPing.class, billingPingDao);
        registerDao(Space.class, spaceDao);
        registerDao(GuideToSpaceRelation.class, guideToSpaceRelationDao);
        registerDao(GuidePermission.class, guidePermissionDao);
        registerDao(SurveyAnswer.class, surveyAnswerDao);
        registerDao(MeetingInvitation.class, meetingInvitationDao);
        registerDao(MeetingOrganizer.class, meetingOrganizerDao);
    }
    
    /**
     * Empties the identity cache of each DAO. Objects already handed out are not changed, but a
     * later load of the same key reads the row again and builds a new object. This is how rows
     * changed outside these DAOs, such as by raw SQL, are picked up.
     */
    public void clear() {
        messageDaoConfig.clearIdentityScope();
        taskDaoConfig.clearIdentityScope();
        mysTaskDaoConfig.clearIdentityScope();
        alertDaoConfig.clearIdentityScope();
        mysAlertDaoConfig.clearIdentityScope();
        guideMenuStateDaoConfig.clearIdentityScope();
        todoListDaoConfig.clearIdentityScope();
        todoListDetailsDaoConfig.clearIdentityScope();
        todoItemDaoConfig.clearIdentityScope();
        todoItemContentDaoConfig.clearIdentityScope();
        todoItemRankDaoConfig.clearIdentityScope();
        myScheduleItemDaoConfig.clearIdentityScope();
        noteDaoConfig.clearIdentityScope();
        eventConnectionDaoConfig.clearIdentityScope();
        adHocScheduleItemDaoConfig.clearIdentityScope();
        guestDaoConfig.clearIdentityScope();
        billingPingDaoConfig.clearIdentityScope();
        spaceDaoConfig.clearIdentityScope();
        guideToSpaceRelationDaoConfig.clearIdentityScope();
        guidePermissionDaoConfig.clearIdentityScope();
        surveyAnswerDaoConfig.clearIdentityScope();
        meetingInvitationDaoConfig.clearIdentityScope();
        meetingOrganizerDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the field set in the constructor, so none of them returns null once the
     * session exists.
     */
    public AdHocScheduleItemDao getAdHocScheduleItemDao() {
        return adHocScheduleItemDao;
    }

    public AlertDao getAlertDao() {
        return alertDao;
    }

    public BillingPingDao getBillingPingDao() {
        return billingPingDao;
    }

    public EventConnectionDao getEventConnectionDao() {
        return eventConnectionDao;
    }

    public GuestDao getGuestDao() {
        return guestDao;
    }

    public GuideMenuStateDao getGuideMenuStateDao() {
        return guideMenuStateDao;
    }

    public GuidePermissionDao getGuidePermissionDao() {
        return guidePermissionDao;
    }

    public GuideToSpaceRelationDao getGuideToSpaceRelationDao() {
        return guideToSpaceRelationDao;
    }

    public MeetingInvitationDao getMeetingInvitationDao() {
        return meetingInvitationDao;
    }

    public MeetingOrganizerDao getMeetingOrganizerDao() {
        return meetingOrganizerDao;
    }

    /**
     * The same MessageDao instance is returned on every call. Its cache is shared only with other
     * callers of this session.
     */
    public MessageDao getMessageDao() {
        return messageDao;
    }

    public MyScheduleItemDao getMyScheduleItemDao() {
        return myScheduleItemDao;
    }

    public MysAlertDao getMysAlertDao() {
        return mysAlertDao;
    }

    public MysTaskDao getMysTaskDao() {
        return mysTaskDao;
    }

    public NoteDao getNoteDao() {
        return noteDao;
    }

    public SpaceDao getSpaceDao() {
        return spaceDao;
    }

    public SurveyAnswerDao getSurveyAnswerDao() {
        return surveyAnswerDao;
    }

    /**
     * Entities loaded through this DAO are cached by the session's TaskDao config, which clear
     * empties.
     */
    public TaskDao getTaskDao() {
        return taskDao;
    }

    public TodoItemContentDao getTodoItemContentDao() {
        return todoItemContentDao;
    }

    public TodoItemDao getTodoItemDao() {
        return todoItemDao;
    }

    public TodoItemRankDao getTodoItemRankDao() {
        return todoItemRankDao;
    }

    public TodoListDao getTodoListDao() {
        return todoListDao;
    }

    /**
     * The last getter follows the same pattern. A new DAO needs a field, a config clone, a
     * registerDao call and a clear entry in addition to a getter.
     */
    public TodoListDetailsDao getTodoListDetailsDao() {
        return todoListDetailsDao;
    }
}

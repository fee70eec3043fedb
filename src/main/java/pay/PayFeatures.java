/*
 * Catalog of the feature descriptors the pay code can name. The static block builds each constant
 * as a Feature from a name string and a version number, and ALL_FEATURES then gathers the
 * constants into one array. Every name is "pay_" plus the lowercase constant name, except the base
 * PAY entry. The block must run top to bottom as written, because the array reads the constants
 * only after they are assigned.
 */
package pay;

import com.google.android.gms.common.Feature;

public final class PayFeatures
{
    /**
     * Holds all 80 constants declared below, each once. Its order matches creation order, except
     * that the last four created are moved to the front: PAY, ATTESTATION_SIGNAL and
     * PAY_CAPABILITIES come before FEATURE_CHECK, and GET_CARD_CENTRIC_BUNDLE right after it.
     */
    public static final Feature[] ALL_FEATURES;
    /**
     * Fields are declared in a largely alphabetical order, but the static block assigns them in
     * another order, and only that assignment order matters at run time.
     */
    public static final Feature ATTESTATION_SIGNAL;
    public static final Feature BLOCK_CLOSED_LOOP_CARDS;
    public static final Feature CHANGE_SE_POSTPAID_DEFAULT_STATUS;
    public static final Feature CHECK_READINESS_FOR_EMONEY;
    public static final Feature CLEAR_BULLETIN_INTERACTION_FOR_DEV;
    public static final Feature CLOCK_SKEW_MILLIS;
    public static final Feature DEBIT_SE_PREPAID_CARD;
    public static final Feature DELETE_DATA_FOR_TESTS;
    public static final Feature DELETE_SE_PREPAID_CARD;
    public static final Feature FEATURE_CHECK;
    public static final Feature GET_CALLOUTS;
    public static final Feature GET_CARD_CENTRIC_BUNDLE;
    public static final Feature GET_CLOCK_SKEW_MILLIS;
    public static final Feature GET_IMAGES_FOR_VALUABLE;
    public static final Feature GET_LAST_USER_PRESENT_TIMESTAMP;
    public static final Feature GET_MDL_REFRESH_TIMESTAMPS;
    public static final Feature GET_MDOC_CREDENTIAL_PENDING_INTENT;
    public static final Feature GET_PASSES;
    public static final Feature GET_PAY_API_AVAILABILITY_STATUS;
    public static final Feature GET_PENDING_INTENT_FOR_WALLET_ON_WEAR;
    public static final Feature GET_PREDEFINED_ROTATING_BARCODE_VALUES;
    public static final Feature GET_SE_FEATURE_READINESS_STATUS;
    public static final Feature GET_SE_MFI_PREPAID_CARDS;
    public static final Feature GET_SE_PREPAID_CARD;
    public static final Feature GET_SPECIFIC_BULLETIN;
    public static final Feature GET_TRANSIT_CARDS;
    public static final Feature GET_WALLET_BULLETINS;
    public static final Feature GET_WALLET_STATUS;
    public static final Feature GLOBAL_ACTIONS;
    public static final Feature GP3_SUPPORT;
    public static final Feature HOMESCREEN_BULLETINS;
    public static final Feature HOMESCREEN_SORTING;
    public static final Feature LIST_COMMUTER_PASS_RENEWAL_OPTIONS_FOR_SE_PREPAID_CARD;
    public static final Feature MARK_TOS_ACCEPTED_FOR_PARTNER;
    public static final Feature MDOC;
    public static final Feature MOVE_CARD_ON_OTHER_DEVICE;
    public static final Feature MSE_OPERATION;
    public static final Feature NOTIFY_CARD_TAP_EVENT;
    public static final Feature NOTIFY_EMONEY_CARD_STATUS_UPDATE;
    public static final Feature ONBOARDING;
    public static final Feature PASSES_FIELD_UPDATE_NOTIFICATIONS;
    public static final Feature PASSES_NOTIFICATIONS;
    /**
     * Declared among the others, but assigned last in the static block.
     */
    public static final Feature PAY;
    public static final Feature PAYMENT_METHOD;
    public static final Feature PAYMENT_METHOD_ACTION_TOKENS;
    public static final Feature PAYMENT_METHOD_SERVER_ACTION;
    public static final Feature PAY_CAPABILITIES;
    public static final Feature PERFORM_CLOSED_LOOP_OPERATION;
    public static final Feature PERFORM_EMONEY_CARD_OPERATION;
    public static final Feature PERFORM_GW4_OPERATION;
    public static final Feature PERFORM_ID_CARD_OPERATION;
    public static final Feature PERFORM_PIX_OPERATION;
    public static final Feature PERFORM_WEAR_OPERATION;
    public static final Feature PROVISION_SE_PREPAID_CARD;
    public static final Feature PUSH_EMONEY_CARD;
    public static final Feature RECOVER_SE_CARD;
    public static final Feature RENEW_COMMUTER_PASS_FOR_SE_PREPAID_CARD;
    public static final Feature REMOVE_SE_POSTPAID_TOKEN;
    public static final Feature REQUEST_MODULE;
    public static final Feature REVERSE_PURCHASE;
    public static final Feature SAVE_IMAGES_FOR_VALUABLE;
    public static final Feature SAVE_PASSES;
    public static final Feature SAVE_PASSES_JWT;
    public static final Feature SAVE_PURCHASED_CARD;
    public static final Feature SETTINGS;
    public static final Feature SET_LOGGING_SESSION_ID;
    public static final Feature SET_SE_TRANSIT_DEFAULT;
    public static final Feature SET_SE_TRANSIT_DEFAULT_STATUS;
    public static final Feature SET_WALLET_ITEM_SURFACING;
    public static final Feature SE_POSTPAID_TRANSACTIONS;
    public static final Feature SE_PREPAID_TRANSACTIONS;
    public static final Feature STORE_MDL_REFRESH_TIMESTAMP;
    public static final Feature SYNC_BUNDLE;
    public static final Feature SYNC_TRANSACTION_BY_ID;
    public static final Feature TOPUP_SE_PREPAID_CARD;
    public static final Feature TRANSACTIONS;
    public static final Feature TRANSIT_ISSUER_TOS;
    public static final Feature UPDATE_BUNDLE_WITH_CLIENT_SETTINGS;
    public static final Feature WEAR_CLOSED_LOOP_CARDS;
    public static final Feature WEAR_PAYMENT_METHODS;
    
    static {
        // Worked example of the naming rule: FEATURE_CHECK lowercases to feature_check and gains
        // the prefix, giving "pay_feature_check" at version 1. Version 1 is used by 64 of the 80
        // constants; the other 16 are at 2 or higher.
        FEATURE_CHECK = new Feature("pay_feature_check", 1L);
        GET_PASSES = new Feature("pay_get_passes", 1L);
        // Version 3. Each feature carries its own version, so raising one leaves the others
        // unchanged.
        GET_PAY_API_AVAILABILITY_STATUS = new Feature("pay_get_pay_api_availability_status", 3L);
        GET_SE_PREPAID_CARD = new Feature("pay_get_se_prepaid_card", 1L);
        DEBIT_SE_PREPAID_CARD = new Feature("pay_debit_se_prepaid_card", 1L);
        GET_SPECIFIC_BULLETIN = new Feature("pay_get_specific_bulletin", 1L);
        GET_TRANSIT_CARDS = new Feature("pay_get_transit_cards", 1L);
        GET_WALLET_STATUS = new Feature("pay_get_wallet_status", 1L);
        GLOBAL_ACTIONS = new Feature("pay_global_actions", 1L);
        GP3_SUPPORT = new Feature("pay_gp3_support", 1L);
        // The two homescreen features are versioned apart, at 3 for sorting and 2 for bulletins.
        HOMESCREEN_SORTING = new Feature("pay_homescreen_sorting", 3L);
        HOMESCREEN_BULLETINS = new Feature("pay_homescreen_bulletins", 2L);
        ONBOARDING = new Feature("pay_onboarding", 2L);
        MARK_TOS_ACCEPTED_FOR_PARTNER = new Feature("pay_mark_tos_accepted_for_partner", 1L);
        MOVE_CARD_ON_OTHER_DEVICE = new Feature("pay_move_card_on_other_device", 1L);
        PASSES_FIELD_UPDATE_NOTIFICATIONS = new Feature("pay_passes_field_update_notifications", 1L);
        // Passes notifications are at version 2, while the field-update variant just above stays
        // at 1.
        PASSES_NOTIFICATIONS = new Feature("pay_passes_notifications", 2L);
        PAYMENT_METHOD = new Feature("pay_payment_method", 1L);
        // Of the three payment-method features, only the action-tokens one is at version 2.
        PAYMENT_METHOD_ACTION_TOKENS = new Feature("pay_payment_method_action_tokens", 2L);
        PAYMENT_METHOD_SERVER_ACTION = new Feature("pay_payment_method_server_action", 1L);
        PROVISION_SE_PREPAID_CARD = new Feature("pay_provision_se_prepaid_card", 1L);
        REQUEST_MODULE = new Feature("pay_request_module", 1L);
        REVERSE_PURCHASE = new Feature("pay_reverse_purchase", 1L);
        // SAVE_PASSES at version 5 and SAVE_PASSES_JWT at version 3 are distinct names, each with
        // its own version.
        SAVE_PASSES = new Feature("pay_save_passes", 5L);
        SAVE_PASSES_JWT = new Feature("pay_save_passes_jwt", 3L);
        SAVE_PURCHASED_CARD = new Feature("pay_save_purchased_card", 1L);
        // SYNC_BUNDLE is at version 2, while UPDATE_BUNDLE_WITH_CLIENT_SETTINGS and
        // GET_CARD_CENTRIC_BUNDLE are separate features at version 1.
        SYNC_BUNDLE = new Feature("pay_sync_bundle", 2L);
        SETTINGS = new Feature("pay_settings", 1L);
        TOPUP_SE_PREPAID_CARD = new Feature("pay_topup_se_prepaid_card", 1L);
        // This is the longest name here, and the rule still applies:
        // "pay_list_commuter_pass_renewal_options_for_se_prepaid_card".
        LIST_COMMUTER_PASS_RENEWAL_OPTIONS_FOR_SE_PREPAID_CARD = new Feature("pay_list_commuter_pass_renewal_options_for_se_prepaid_card", 1L);
        // TRANSACTIONS is at version 6, while the SE postpaid and prepaid transaction features
        // below are separate names at version 1.
        TRANSACTIONS = new Feature("pay_transactions", 6L);
        SYNC_TRANSACTION_BY_ID = new Feature("pay_sync_transaction_by_id", 1L);
        UPDATE_BUNDLE_WITH_CLIENT_SETTINGS = new Feature("pay_update_bundle_with_client_settings", 1L);
        // This is not a duplicate of GET_CLOCK_SKEW_MILLIS, because the strings differ:
        // "pay_clock_skew_millis" against "pay_get_clock_skew_millis".
        CLOCK_SKEW_MILLIS = new Feature("pay_clock_skew_millis", 1L);
        // SET_SE_TRANSIT_DEFAULT_STATUS and SET_SE_TRANSIT_DEFAULT further down use different
        // strings, so they are separate features.
        SET_SE_TRANSIT_DEFAULT_STATUS = new Feature("pay_set_se_transit_default_status", 1L);
        SE_POSTPAID_TRANSACTIONS = new Feature("pay_se_postpaid_transactions", 1L);
        SE_PREPAID_TRANSACTIONS = new Feature("pay_se_prepaid_transactions", 1L);
        GET_CLOCK_SKEW_MILLIS = new Feature("pay_get_clock_skew_millis", 1L);
        RENEW_COMMUTER_PASS_FOR_SE_PREPAID_CARD = new Feature("pay_renew_commuter_pass_for_se_prepaid_card", 1L);
        REMOVE_SE_POSTPAID_TOKEN = new Feature("pay_remove_se_postpaid_token", 1L);
        CHANGE_SE_POSTPAID_DEFAULT_STATUS = new Feature("pay_change_se_postpaid_default_status", 1L);
        // Wear payment methods are at version 2, and the other two wear features at 1.
        WEAR_PAYMENT_METHODS = new Feature("pay_wear_payment_methods", 2L);
        WEAR_CLOSED_LOOP_CARDS = new Feature("pay_wear_closed_loop_cards", 1L);
        PERFORM_WEAR_OPERATION = new Feature("pay_perform_wear_operation", 1L);
        DELETE_SE_PREPAID_CARD = new Feature("pay_delete_se_prepaid_card", 1L);
        TRANSIT_ISSUER_TOS = new Feature("pay_transit_issuer_tos", 1L);
        GET_SE_MFI_PREPAID_CARDS = new Feature("pay_get_se_mfi_prepaid_cards", 1L);
        GET_LAST_USER_PRESENT_TIMESTAMP = new Feature("pay_get_last_user_present_timestamp", 1L);
        // Version 7 is the highest after PAY. GET_MDOC_CREDENTIAL_PENDING_INTENT further down is a
        // separate feature at version 1.
        MDOC = new Feature("pay_mdoc", 7L);
        GET_SE_FEATURE_READINESS_STATUS = new Feature("pay_get_se_feature_readiness_status", 1L);
        RECOVER_SE_CARD = new Feature("pay_recover_se_card", 1L);
        SET_LOGGING_SESSION_ID = new Feature("pay_set_logging_session_id", 1L);
        // Wallet features are versioned independently: item surfacing, bulletins and the wear
        // pending intent are at 2, and GET_WALLET_STATUS is at 1.
        SET_WALLET_ITEM_SURFACING = new Feature("pay_set_wallet_item_surfacing", 2L);
        SET_SE_TRANSIT_DEFAULT = new Feature("pay_set_se_transit_default", 1L);
        GET_WALLET_BULLETINS = new Feature("pay_get_wallet_bulletins", 2L);
        MSE_OPERATION = new Feature("pay_mse_operation", 1L);
        // This one and DELETE_DATA_FOR_TESTS are created and listed in ALL_FEATURES like every
        // other constant.
        CLEAR_BULLETIN_INTERACTION_FOR_DEV = new Feature("pay_clear_bulletin_interaction_for_dev", 1L);
        GET_PENDING_INTENT_FOR_WALLET_ON_WEAR = new Feature("pay_get_pending_intent_for_wallet_on_wear", 2L);
        GET_PREDEFINED_ROTATING_BARCODE_VALUES = new Feature("pay_get_predefined_rotating_barcode_values", 1L);
        GET_MDL_REFRESH_TIMESTAMPS = new Feature("pay_get_mdl_refresh_timestamps", 1L);
        STORE_MDL_REFRESH_TIMESTAMP = new Feature("pay_store_mdl_refresh_timestamp", 1L);
        PERFORM_ID_CARD_OPERATION = new Feature("pay_perform_id_card_operation", 1L);
        BLOCK_CLOSED_LOOP_CARDS = new Feature("pay_block_closed_loop_cards", 1L);
        DELETE_DATA_FOR_TESTS = new Feature("pay_delete_data_for_tests", 1L);
        PERFORM_CLOSED_LOOP_OPERATION = new Feature("pay_perform_closed_loop_operation", 1L);
        GET_CALLOUTS = new Feature("pay_get_callouts", 1L);
        PERFORM_GW4_OPERATION = new Feature("pay_perform_gw4_operation", 1L);
        GET_MDOC_CREDENTIAL_PENDING_INTENT = new Feature("pay_get_mdoc_credential_pending_intent", 1L);
        GET_IMAGES_FOR_VALUABLE = new Feature("pay_get_images_for_valuable", 1L);
        SAVE_IMAGES_FOR_VALUABLE = new Feature("pay_save_images_for_valuable", 1L);
        NOTIFY_CARD_TAP_EVENT = new Feature("pay_notify_card_tap_event", 1L);
        // The four emoney features are separate constants, each at version 1.
        PERFORM_EMONEY_CARD_OPERATION = new Feature("pay_perform_emoney_card_operation", 1L);
        CHECK_READINESS_FOR_EMONEY = new Feature("pay_check_readiness_for_emoney", 1L);
        PUSH_EMONEY_CARD = new Feature("pay_push_emoney_card", 1L);
        NOTIFY_EMONEY_CARD_STATUS_UPDATE = new Feature("pay_notify_emoney_card_status_update", 1L);
        PERFORM_PIX_OPERATION = new Feature("pay_perform_pix_operation", 1L);
        ATTESTATION_SIGNAL = new Feature("pay_attestation_signal", 1L);
        // The name repeats the prefix, "pay_pay_capabilities", because the rule adds "pay_" to the
        // lowercase constant name even when that name already starts with pay.
        PAY_CAPABILITIES = new Feature("pay_pay_capabilities", 1L);
        GET_CARD_CENTRIC_BUNDLE = new Feature("pay_get_card_centric_bundle", 1L);
        // The base feature breaks the naming rule: its name is just "pay", and its version 10 is
        // the highest here. It is created last yet placed first in ALL_FEATURES.
        PAY = new Feature("pay", 10L);
        // This must stay after every assignment above. Static initialization runs in textual
        // order, so any constant assigned later would enter the array as null. Adding a feature
        // needs both a new assignment and a matching entry here.
        ALL_FEATURES = new Feature[] { PayFeatures.PAY, PayFeatures.ATTESTATION_SIGNAL, PayFeatures.PAY_CAPABILITIES, PayFeatures.FEATURE_CHECK, PayFeatures.GET_CARD_CENTRIC_BUNDLE, PayFeatures.GET_PASSES, PayFeatures.GET_PAY_API_AVAILABILITY_STATUS, PayFeatures.GET_SE_PREPAID_CARD, PayFeatures.DEBIT_SE_PREPAID_CARD, PayFeatures.GET_SPECIFIC_BULLETIN, PayFeatures.GET_TRANSIT_CARDS, PayFeatures.GET_WALLET_STATUS, PayFeatures.GLOBAL_ACTIONS, PayFeatures.GP3_SUPPORT, PayFeatures.HOMESCREEN_SORTING, PayFeatures.HOMESCREEN_BULLETINS, PayFeatures.ONBOARDING, PayFeatures.MARK_TOS_ACCEPTED_FOR_PARTNER, PayFeatures.MOVE_CARD_ON_OTHER_DEVICE, PayFeatures.PASSES_FIELD_UPDATE_NOTIFICATIONS, PayFeatures.PASSES_NOTIFICATIONS, PayFeatures.PAYMENT_METHOD, PayFeatures.PAYMENT_METHOD_ACTION_TOKENS, PayFeatures.PAYMENT_METHOD_SERVER_ACTION, PayFeatures.PROVISION_SE_PREPAID_CARD, PayFeatures.REQUEST_MODULE, PayFeatures.REVERSE_PURCHASE, PayFeatures.SAVE_PASSES, PayFeatures.SAVE_PASSES_JWT, PayFeatures.SAVE_PURCHASED_CARD, PayFeatures.SYNC_BUNDLE, PayFeatures.SETTINGS, PayFeatures.TOPUP_SE_PREPAID_CARD, PayFeatures.LIST_COMMUTER_PASS_RENEWAL_OPTIONS_FOR_SE_PREPAID_CARD, PayFeatures.TRANSACTIONS, PayFeatures.SYNC_TRANSACTION_BY_ID, PayFeatures.UPDATE_BUNDLE_WITH_CLIENT_SETTINGS, PayFeatures.CLOCK_SKEW_MILLIS, PayFeatures.SET_SE_TRANSIT_DEFAULT_STATUS, PayFeatures.SE_POSTPAID_TRANSACTIONS, PayFeatures.SE_PREPAID_TRANSACTIONS, PayFeatures.GET_CLOCK_SKEW_MILLIS, PayFeatures.RENEW_COMMUTER_PASS_FOR_SE_PREPAID_CARD, PayFeatures.REMOVE_SE_POSTPAID_TOKEN, PayFeatures.CHANGE_SE_POSTPAID_DEFAULT_STATUS, PayFeatures.WEAR_PAYMENT_METHODS, PayFeatures.WEAR_CLOSED_LOOP_CARDS, PayFeatures.PERFORM_WEAR_OPERATION, PayFeatures.DELETE_SE_PREPAID_CARD, PayFeatures.TRANSIT_ISSUER_TOS, PayFeatures.GET_SE_MFI_PREPAID_CARDS, PayFeatures.GET_LAST_USER_PRESENT_TIMESTAMP, PayFeatures.MDOC, PayFeatures.GET_SE_FEATURE_READINESS_STATUS, PayFeatures.RECOVER_SE_CARD, PayFeatures.SET_LOGGING_SESSION_ID, PayFeatures.SET_WALLET_ITEM_SURFACING, PayFeatures.SET_SE_TRANSIT_DEFAULT, PayFeatures.GET_WALLET_BULLETINS, PayFeatures.MSE_OPERATION, PayFeatures.CLEAR_BULLETIN_INTERACTION_FOR_DEV, PayFeatures.GET_PENDING_INTENT_FOR_WALLET_ON_WEAR, PayFeatures.GET_PREDEFINED_ROTATING_BARCODE_VALUES, PayFeatures.GET_MDL_REFRESH_TIMESTAMPS, PayFeatures.STORE_MDL_REFRESH_TIMESTAMP, PayFeatures.PERFORM_ID_CARD_OPERATION, PayFeatures.BLOCK_CLOSED_LOOP_CARDS, PayFeatures.DELETE_DATA_FOR_TESTS, PayFeatures.PERFORM_CLOSED_LOOP_OPERATION, PayFeatures.GET_CALLOUTS, PayFeatures.PERFORM_GW4_OPERATION, PayFeatures.GET_MDOC_CREDENTIAL_PENDING_INTENT, PayFeatures.GET_IMAGES_FOR_VALUABLE, PayFeatures.SAVE_IMAGES_FOR_VALUABLE, PayFeatures.NOTIFY_CARD_TAP_EVENT, PayFeatures.PERFORM_EMONEY_CARD_OPERATION, PayFeatures.CHECK_READINESS_FOR_EMONEY, PayFeatures.PUSH_EMONEY_CARD, PayFeatures.NOTIFY_EMONEY_CARD_STATUS_UPDATE, PayFeatures.PERFORM_PIX_OPERATION };
    }
}

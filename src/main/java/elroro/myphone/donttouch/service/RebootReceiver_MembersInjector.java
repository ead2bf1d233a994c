/*
 * Static helper that stores the given AppPreferences in a RebootReceiver's sharePref field without
 * checking it for null.
 */
package elroro.myphone.donttouch.service;

import common.app.local.AppPreferences;

import dagger.MembersInjector;

public final class RebootReceiver_MembersInjector implements MembersInjector<RebootReceiver> {
    @Override
    public void injectMembers(RebootReceiver instance) {}

    public static void injectLocal(RebootReceiver instance, AppPreferences sharePref) {
        instance.sharePref = sharePref;
    }
}

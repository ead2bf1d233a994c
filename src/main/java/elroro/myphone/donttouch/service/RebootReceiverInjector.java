/*
 * Contract, implemented by AppComponent, for filling a RebootReceiver's injected fields.
 */
package elroro.myphone.donttouch.service;

public interface RebootReceiverInjector {
    void inject(RebootReceiver receiver);
}

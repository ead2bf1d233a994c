/*
 * Contract, implemented by ServiceComponent, for injecting a DontTouchService's fields.
 */
package elroro.myphone.donttouch.service;

public interface ServiceInjector {
    void inject(DontTouchService service);
}

package elroro.myphone.donttouch.service;

public final class ServiceUtils {
}

/*
 * Turns numeric server error codes into user-facing messages in the device's language. initPublic
 * fills a static Integer-to-String table on demand, plus a small string-keyed table for two
 * rate-limit variants. It picks one of ten language builders from the value Utils.getLanguage
 * returns and falls back to English. Each of the three public lookups first calls initPublic. When
 * the code equals NO_AUTH_ERR it opens LogoMainActivity and returns null; otherwise it returns the
 * table text or a generic resource-based string built from the code and the server description.
 * Both tables are static and shared by every caller.
 */
package com.calmeto.smartclient.constant;

import android.content.Context;
import android.content.Intent;

import com.calmeto.smartclient.R;
import com.calmeto.smartclient.activitys.LogoMainActivity;
import com.calmeto.smartclient.eneity.Rsp;
import com.calmeto.smartclient.utils.Utils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * All state lives in the two static maps. The getValue overloads clear and rebuild the code table
 * on every call, so a language change takes effect at the next call. getErrMsg keeps whatever
 * table is already loaded and builds one only when the table is empty.
 */
public class DicConstants {

    /**
     * Code-to-message table keyed by the numeric err value. It holds the entry for key 27 plus one
     * language's entries at a time. Clearing it is the only way to make initPublic rebuild it,
     * because initPublic returns early whenever the map is non-empty.
     */
    private  static Map<Integer,String> dir = new HashMap<>();
    /**
     * Holds the two alternate texts for code 0x0D, keyed by the exact markers that getValue
     * searches for in desc. The shown code never clears it. Each language builder overwrites both
     * keys, so it always follows the language of the most recent build.
     */
    private  static Map<String,String> exceedTheLimitMap = new HashMap<>();
    // 未通过认证的错误码
    private static int NO_AUTH_ERR = 0x0a;

    /**
     * Builds the code table for the current language when the table is empty. It puts the
     * account-cancelled resource string under 27 first and then runs exactly one builder. Key 27
     * is 0x1B, which no builder writes, so that entry survives the builder's put calls.
     */
    private static void initPublic(Context context){
        // A non-empty map means a build already happened, and returning here keeps repeated
        // getErrMsg calls from redoing the work. The getValue overloads clear the map and reject a
        // null context before calling, so for them this guard never returns early.
        if(dir.size() != 0 || context == null)  return;
        // The language tag is matched with equals against the Utils constants, so only an exact
        // match selects a builder. Anything that matches none of them reaches the English table at
        // the end of the chain.
        String language = Utils.getLanguage(context);
        // Unlike the builder entries, this text comes from the app's string resources through the
        // context rather than from a hard-coded literal, and it is added before the language
        // branch runs.
        dir.put(27, context.getString(R.string.account_is_cancelled)) ;
        // Three regional tags, joined with ||, all share the one traditional-script table built by
        // initDicZhTw.
        if(language.equals(Utils.LANGUAGE_ZH_HK) || language.equals(Utils.LANGUAGE_ZH_TW) || language.equals(Utils.LANGUAGE_ZH_MO)){//繁体汉语
            initDicZhTw();
        }else if(language.equals(Utils.LANGUAGE_ZH)){//简体汉语
            initDicZh();
        }else if(language.equals(Utils.LANGUAGE_PT)){//葡萄牙
            initDicPt();
        }else if(language.equals(Utils.LANGUAGE_ES)){//西班牙
            initDicEs();
        }else if(language.equals(Utils.LANGUAGE_SV)){//瑞典
            initDicSv();
        }else if(language.equals(Utils.LANGUAGE_VN)){//越南
            initDicVN();
        }else if(language.equals(Utils.LANGUAGE_tr)){//土耳其
            initDicTr();
        }else if(language.equals(Utils.LANGUAGE_PL)){//波兰
            initDicPL();
        }else if(language.equals(Utils.LANGUAGE_TH)){//泰语
            initDicTH();
        }else{//英语
            // Default branch: any tag that matched none of the constants above gets the English
            // table, so a lookup always has a full key set to search.
            initDicEn();
        }
    }

    //土耳其语
    private static void initDicTr(){
        //公共错误
        dir.put(0x00, "Normal, hata yok");
        // Keys 0x00 to 0x1A cover general request errors. This builder writes hex in lower case
        // (0x0a) while the others use upper case (0x0A), but both are the same int, so every
        // builder fills the same keys.
        dir.put(0x01, "Başarısız");
        dir.put(0x02, "Zaman Aşımı");
        dir.put(0x03, "Sistem hatası");
        dir.put(0x04, "Doğrulamayan İmza");
        dir.put(0x05, "Tuz değeri yanlış, kurallara uygun kullanılmıyor");
        dir.put(0x06, "Parametre biçim hatası");
        dir.put(0x07, "Gerekli parametreler eksik");
        dir.put(0x08, "Bu hesabın bu işlemi gerçekleştirme izni yok");
        dir.put(0x09, "Desteklenmeyen işlem");
        // This key equals NO_AUTH_ERR. All three public lookups compare against that constant and
        // redirect before they would read from the table.
        dir.put(0x0a, "Kimlik doğrulama başarısız oldu");
        dir.put(0x0b, "Yetkisiz işlem");
        dir.put(0x0c, "Kayıt yok");
        // getValue returns this 0x0D text only when desc holds neither over-limit marker. When
        // desc holds a marker, one of the two exceedTheLimitMap entries that follow is used
        // instead.
        dir.put(0x0d, "İşlem sık denendi, lütfen 1 dakika bekleyip tekrar deneyin.");
        // Written into the second map rather than dir because the choice depends on the desc
        // string, not on the numeric code. The key must equal, character for character, the
        // literal that getValue passes to desc.contains.
        exceedTheLimitMap.put("ERR_OVER_LIMIT(5)","Doğrulama kodu istekleri çok sık, lütfen 1 saat sonra tekrar deneyin!");
        // getValue tests the (10) marker only after the (5) one fails. Neither marker contains the
        // other, because the character right after the opening parenthesis differs.
        exceedTheLimitMap.put("ERR_OVER_LIMIT(10)"," Doğrulama kodu istekleri çok sık, lütfen yarın tekrar deneyin!");
        dir.put(0x0e, "Tekrarlanan işlem");
        dir.put(0x0f, "Üretici anahtarı bulunamadı");
        dir.put(0x10, "Şifre Hatası");
        dir.put(0x11, "Şifre biçim hatası.");
        dir.put(0x12, "Bu cep telefonu numarası zaten kayıtlı");
        dir.put(0x13, "Cep telefonu numarası hatalı.");
        dir.put(0x14, "e-posta formatı hatalı.");
        dir.put(0x15, "Kullancı adı biçim hatası");
        dir.put(0x16, "Yanlış şirket adı biçimi");
        dir.put(0x17, "Geçersiz üretici kodu");
        dir.put(0x18, "Aynı ada sahip bir hesap zaten mevcut, lütfen kullanıcı adını değiştirin ve tekrar deneyin.");
        dir.put(0x19, "Hesap dondurulmuş, açmak için lütfen yöneticiyle iletişime geçin.");
        // 0x1A is the highest general code, and the next group starts at 0x100. Codes in between
        // have no entry, so dir.get returns null for them and the callers build the generic
        // fallback text instead.
        dir.put(0x1a, "E-posta zaten başka bir hesaba bağlı.");

        //数据采集器
        dir.put(0x100, "Bu hesabın bu işlemi yapma izni yok.");
        // Keys from 0x100 form the datalogger group. Values such as 0x10A to 0x10E and 0x112 to
        // 0x113 have no entry in any builder, so those codes also end in the generic fallback.
        dir.put(0x101, "Veri Kaydedici bulunamadı.");
        dir.put(0x102, "Cihaz bulunamadı.");
        dir.put(0x103, "Lütfen doğru PN'yi giriniz");
        dir.put(0x104, "Tesis bulunamıyor .");
        dir.put(0x105, "Kullanıcı bulunamıyor veya kullanıcı adı doğru değil .");
        dir.put(0x106, "Cihaz çevrimdışı");
        dir.put(0x107, "Veri Kaydedici çevrimdışı");
        dir.put(0x108, "Cihaz bulunamadı uyarısı");
        dir.put(0x109, "Çevre test cihazı bulunamıyor");
        dir.put(0x10f, "Hiçbir değişiklik yapılmadı.");
        dir.put(0x110, "Tekrar ciltleme");
        dir.put(0x111, "Diğer üreticilerin Veri Kaydedicileri desteklenmiyor.");
        dir.put(0x114, "Başka üreticilerin veri toplama cihazlarını içeren elektrik santrali sahiplerinin hareketini desteklemez");

        //摄像机
        dir.put(0x120, "Kamera bulamıyorum");

        //设备
        dir.put(0x160, "Firmware bulunamadı");
        dir.put(0x161, "Anlaşma bulunamadı");

        //常用术语
        dir.put(0x170, "Karakter bulunamadı");
        dir.put(0x171, "Kullanıcı grubu bulunamıyor");
        dir.put(0x172, "Santral grubu bulunamıyor");
        dir.put(0x173, "GPRS veri şarj paketi bulunamıyor");
        dir.put(0x174, "GPRS veri şarj sırası bulunamadı, sorunu çözmek için lütfen yönetici ile iletişime geçin");

        //短信信息
        dir.put(0x180, "Doğrulama kodu bulunamıyor.");
        dir.put(0x181, "Device_token bulunamıyor");
        dir.put(0x182, "Cihaz yapılandırma bilgileri bulunamıyor");
        dir.put(0x183, "Veri toplayıcı türü bulunamıyor");

        //逻辑
        dir.put(0x200, "Doğrulama kodu hatalı");
        dir.put(0x201, "Doğrulama kodu süresi doldu veya mevcut değil, lütfen yeni bir tane alın!");
        dir.put(0x202, "Telefon numarası bağlı değil");
        dir.put(0x203, "Telefon numarası bu hesaba bağlı değil, lütfen değiştirip tekrar deneyin.");
        dir.put(0x204, "İsim aynı olamaz");
        dir.put(0x205, "Ayrıca kullanıcının veya elektrik santralinin altında bir veri madenciliği cihazı var");
        dir.put(0x206, "Alt kullanıcılar var");
        dir.put(0x207, "Kullanıcı adı zaten kayıtlı");
        // For 0x208 (520), the JSONObject overload of getValue appends a masked number, parsed
        // from desc, in parentheses after this text.
        dir.put(0x208, "Veri toplayıcı numarası kaydedildi");
        dir.put(0x209, "Veri toplayıcı kullanıcıya ait değil");
        // The JSONObject getValue fills this %s with String.format, using the text inside the
        // first pair of parentheses in desc. The Rsp overload and getErrMsg return the template as
        // stored.
        dir.put(0x20a, "Veri kaydedici %s tarafından eklenmiştir");
        dir.put(0x20b, "Görüntüleyici hesabı değil");
        dir.put(0x20c, "SMS doğrulama kodu gönderme süresi çok kısa.");
        dir.put(0x20d, "Doğrulama kodu gönderildi, lütfen daha sonra tekrar deneyin");

        //协议
        dir.put(0x300, "Sözleşmede isteğe bağlı alan yok");

        //角色有关
        dir.put(0x400, "Yalnızca elektrik santrali sahiplerini destekleyin");
        dir.put(0x401, "Yalnızca bayileri destekleyin");
        dir.put(0x402, "Yalnızca ekipman üreticilerini destekleyin");
        dir.put(0x403, "Üstün kullanıcının bir distribütör veya ekipman üreticisi olması gerekir");

        //租赁
        dir.put(0x404, "Desteklenmedi Şarj yöntemi");
        dir.put(0x405, "Tekrarlanan sayısallaştırıcı numarası");
        dir.put(0x406, "Geçersiz GPRS kartı");
        dir.put(0x407, "Kullanıcı, yönetici tarafından oluşturulmamış");
        dir.put(0x408, "Yalnızca üretici hesaplarını ve distribütörleri destekler");

        //数据条码扫描
        dir.put(0x409, "key Süresi doldu veya bulunamıyor, lütfen QR kodunu değiştirin ve tekrar tarayın");
        // 0x40A is the last code of the scanning group and only 0x700 follows it. Codes from 0x40B
        // to 0x6FF, and any above 0x700, get the fallback text.
        dir.put(0x40a, "Geçersiz CCID");

        //子经销商
        dir.put(0x700, "Veri toplayıcı dağıtıcıya ait olmalıdır");
    }
    //波兰语
    private static void initDicPL(){
        //公共错误
        dir.put(0x00,"Normalny");
        // Polish table with the same key set as the other builders. The special branches in
        // getValue therefore find their 0x0D, 0x208 and 0x20A entries whichever language is
        // active.
        dir.put(0x01,"Niepowodzenie");
        dir.put(0x02,"Przekroczono limit czasu");
        dir.put(0x03,"Błąd systemu");
        dir.put(0x04,"Nie można zweryfikować podpisów");
        dir.put(0x05,"Błąd soli, niezgodny z regułami");
        dir.put(0x06,"Błędny format parametru");
        dir.put(0x07,"Brak wymaganych parametrów");
        dir.put(0x08,"To konto nie ma uprawnień do wykonania tej czynności");
        dir.put(0x09,"Nieobsługiwana operacja");
        // Upper-case 0x0A is the same int key, 10, as the lower-case 0x0a in the Turkish table and
        // as NO_AUTH_ERR.
        dir.put(0x0A,"Weryfikacja nieudana");
        dir.put(0x0B,"Niezautoryzowana operacja");
        dir.put(0x0C,"Brak rekordu");
        // This minute-based text is the 0x0D default. getValue swaps it for one of the two map
        // entries that follow when desc carries a marker.
        dir.put(0x0D,"Operacja zbyt częsta, poczekaj 1 minutę przed ponowną próbą");
        // Each builder rewrites both over-limit keys. Because exceedTheLimitMap is never cleared,
        // these Polish texts stay in it until a later build overwrites them.
        exceedTheLimitMap.put("ERR_OVER_LIMIT(5)","Zbyt częste żądania kodu weryfikacyjnego, spróbuj ponownie za 1 godzinę!");
        // Selected for 0x0D when desc contains "ERR_OVER_LIMIT(10)" but not "ERR_OVER_LIMIT(5)".
        exceedTheLimitMap.put("ERR_OVER_LIMIT(10)","Zbyt częste żądania kodu weryfikacyjnego, spróbuj ponownie jutro!");
        dir.put(0x0E,"Powtórzona operacja");
        dir.put(0x0F,"Nie znaleziono klucza producenta");
        dir.put(0x10,"Weryfikacja hasła nieudana");
        dir.put(0x11,"Nieprawidłowy format hasła");
        dir.put(0x12,"Ten numer telefonu jest już zarejestrowany");
        dir.put(0x13,"Nieprawidłowy format numeru telefonu");
        dir.put(0x14,"Błędny format adresu e-mail");
        dir.put(0x15,"Błędny format nazwy użytkownika");
        dir.put(0x16,"Nieprawidłowa nazwa firmy");
        dir.put(0x17,"Nieprawidłowy kod fabryczny");
        dir.put(0x18,"Powtarzająca się nazwa użytkownika");
        dir.put(0x19,"To konto zostało zablokowane. Skontaktuj się z administratorem, aby to rozwiązać");
        // The last general-error key. The entry for key 27, added by initPublic, sits just past
        // this range at 0x1B.
        dir.put(0x1A,"Adres e-mail jest już powiązany z innym kontem");

        //数据采集器
        dir.put(0x100,"To konto nie ma tego uprawnienia");
        // Start of the datalogger codes, 0x100 to 0x114 with gaps. A code in a gap returns null
        // from dir.get and gets the generic text built from the cuowu and error_type resources.
        dir.put(0x101,"Nie znaleziono rejestratora danych");
        dir.put(0x102,"Nie znaleziono urządzenia");
        dir.put(0x103,"Wprowadź poprawny numer PN");
        dir.put(0x104,"Nie znaleziono stacji energetycznej");
        dir.put(0x105,"Nie znaleziono użytkownika, sprawdź nazwę użytkownika.");
        dir.put(0x106,"Urządzenie jest offline");
        dir.put(0x107,"Rejestrator danych jest offline");
        dir.put(0x108,"Nie znaleziono alarmu urządzenia");
        dir.put(0x109,"Nie znaleziono detektora środowiska");
        dir.put(0x10F,"Bez żadnych zmian");
        dir.put(0x110,"Powtórne powiązanie");
        dir.put(0x111,"Nie obsługiwane dodawanie rejestratorów danych innych producentów");
        dir.put(0x114,"Nie obsługiwane właścicieli stacji mobilnych zawierających rejestratory danych innych producentów");

        //摄像机
        dir.put(0x120,"Nie znaleziono kamery");

        //设备
        dir.put(0x160,"Nie znaleziono oprogramowania układowego");
        dir.put(0x161,"Nie znaleziono umowy");

        //常用术语
        dir.put(0x170,"Nie znaleziono znaku");
        dir.put(0x171,"Nie znaleziono grupy użytkowników");
        dir.put(0x172,"Nie znaleziono grupowania elektrowni");
        dir.put(0x173,"Nie znaleziono pakietu doładowania ruchu GPRS");
        dir.put(0x174,"Nie znaleziono zamówienia doładowania ruchu GPRS, skontaktuj się z administratorem, aby to rozwiązać");

        //短信信息
        dir.put(0x180,"Nie znaleziono kodu weryfikacyjnego SMS");
        dir.put(0x181,"Nie znaleziono device_token");
        dir.put(0x182,"Nie znaleziono informacji o konfiguracji urządzenia");
        dir.put(0x183,"Nie znaleziono typu rejestratora danych");

        //逻辑
        dir.put(0x200,"Kod weryfikacyjny jest nieprawidłowy");
        dir.put(0x201,"Kod weryfikacyjny wygasł lub nie istnieje, pobierz nowy!");
        dir.put(0x202,"Numer telefonu nie jest powiązany");
        dir.put(0x203,"Numer telefonu nie pasuje do powiązanego numeru bieżącego użytkownika. Sprawdź i wprowadź ponownie.");
        dir.put(0x204,"Nazwa nie może być taka sama");
        dir.put(0x205,"Użytkownik lub elektrownia nadal mają rejestrator danych");
        dir.put(0x206,"Użytkownicy również mają podwładnych użytkowników");
        dir.put(0x207,"Nazwa użytkownika jest już zarejestrowana");
        // The JSONObject getValue appends a masked number to this 0x208 text. The other two
        // lookups return it bare.
        dir.put(0x208,"Rejestrator danych został już zarejestrowany");
        dir.put(0x209,"Rejestrator danych nie należy do użytkownika");
        // The %s placeholder stays in the string unless the JSONObject getValue formats it with
        // the name taken from desc.
        dir.put(0x20A,"Rejestrator danych został już dodany przez %s");
        dir.put(0x20B,"Nie jest kontem gościa");
        dir.put(0x20C,"Interwał wysyłania kodu weryfikacyjnego SMS jest zbyt krótki. Spróbuj ponownie później");
        dir.put(0x20D,"Kod weryfikacyjny został wysłany, spróbuj ponownie później");

        //协议
        dir.put(0x300,"Brak opcjonalnego pola w protokole");

        //角色
        dir.put(0x400,"Tylko właściciele elektrowni");
        dir.put(0x401,"Tylko dystrybutorzy");
        dir.put(0x402,"Tylko producenci sprzętu");
        dir.put(0x403,"Nadrzędni użytkownicy muszą być dystrybutorami lub producentami sprzętu");

        //租赁
        dir.put(0x404,"Metoda doładowania nieobsługiwana");
        dir.put(0x405,"Powtarzający się numer rejestratora danych");
        dir.put(0x406,"Nieprawidłowa karta GPRS");
        dir.put(0x407,"Użytkownik nie został utworzony przez administratora");
        dir.put(0x408,"Tylko konto producenta sprzętu i dystrybutora");

        //数据条码扫描
        dir.put(0x409,"Klucz wygasł lub nie można go znaleźć, proszę wymienić kod QR i zeskanować ponownie");
        // 0x40A closes the scanning group, and 0x700 is the only higher key in this builder.
        dir.put(0x40A,"Nieprawidłowy CCID");

        //子经销商
        dir.put(0x700,"Rejestrator danych musi należeć do dystrybutora");
    }

    //泰语
    private static void initDicTH(){
        //公共错误
        dir.put(0x00,"\u0e1b\u0e01\u0e15\u0e34");
        dir.put(0x01,"\u0e25\u0e49\u0e21\u0e40\u0e2b\u0e25\u0e27");
        dir.put(0x02,"\u0e2b\u0e21\u0e14\u0e40\u0e27\u0e25\u0e32");
        dir.put(0x03,"\u0e02\u0e49\u0e2d\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e02\u0e2d\u0e07\u0e23\u0e30\u0e1a\u0e1a");
        dir.put(0x04,"\u0e25\u0e32\u0e22\u0e40\u0e0b\u0e47\u0e19\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e15\u0e23\u0e27\u0e08\u0e2a\u0e2d\u0e1a\u0e44\u0e14\u0e49");
        dir.put(0x05,"\u0e02\u0e49\u0e2d\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e02\u0e2d\u0e07 Salt \u0e44\u0e21\u0e48\u0e40\u0e1b\u0e47\u0e19\u0e44\u0e1b\u0e15\u0e32\u0e21\u0e01\u0e0e");
        dir.put(0x06,"\u0e23\u0e39\u0e1b\u0e41\u0e1a\u0e1a\u0e1e\u0e32\u0e23\u0e32\u0e21\u0e34\u0e40\u0e15\u0e2d\u0e23\u0e4c\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14");
        dir.put(0x07,"\u0e02\u0e32\u0e14\u0e1e\u0e32\u0e23\u0e32\u0e21\u0e34\u0e40\u0e15\u0e2d\u0e23\u0e4c\u0e17\u0e35\u0e48\u0e08\u0e33\u0e40\u0e1b\u0e47\u0e19");
        dir.put(0x08,"\u0e1a\u0e31\u0e0d\u0e0a\u0e35\u0e19\u0e35\u0e49\u0e44\u0e21\u0e48\u0e21\u0e35\u0e2a\u0e34\u0e17\u0e18\u0e34\u0e4c\u0e14\u0e33\u0e40\u0e19\u0e34\u0e19\u0e01\u0e32\u0e23\u0e19\u0e35\u0e49");
        dir.put(0x09,"\u0e01\u0e32\u0e23\u0e14\u0e33\u0e40\u0e19\u0e34\u0e19\u0e01\u0e32\u0e23\u0e44\u0e21\u0e48\u0e23\u0e2d\u0e07\u0e23\u0e31\u0e1a");
        // Key 0x0A, equal to NO_AUTH_ERR; the lookups redirect before reading it.
        dir.put(0x0A,"\u0e44\u0e21\u0e48\u0e1c\u0e48\u0e32\u0e19\u0e01\u0e32\u0e23\u0e23\u0e31\u0e1a\u0e23\u0e2d\u0e07");
        dir.put(0x0B,"\u0e01\u0e32\u0e23\u0e14\u0e33\u0e40\u0e19\u0e34\u0e19\u0e01\u0e32\u0e23\u0e17\u0e35\u0e48\u0e44\u0e21\u0e48\u0e44\u0e14\u0e49\u0e23\u0e31\u0e1a\u0e2d\u0e19\u0e38\u0e0d\u0e32\u0e15");
        dir.put(0x0C,"\u0e44\u0e21\u0e48\u0e21\u0e35\u0e1a\u0e31\u0e19\u0e17\u0e36\u0e01");
        // The 0x0D default text. getValue uses it only when desc carries neither over-limit
        // marker.
        dir.put(0x0D,"\u0e14\u0e33\u0e40\u0e19\u0e34\u0e19\u0e01\u0e32\u0e23\u0e1a\u0e48\u0e2d\u0e22\u0e40\u0e01\u0e34\u0e19\u0e44\u0e1b \u0e42\u0e1b\u0e23\u0e14\u0e23\u0e2d 1 \u0e19\u0e32\u0e17\u0e35\u0e01\u0e48\u0e2d\u0e19\u0e14\u0e33\u0e40\u0e19\u0e34\u0e19\u0e01\u0e32\u0e23\u0e2d\u0e35\u0e01\u0e04\u0e23\u0e31\u0e49\u0e07");
        // One of the two rate-limit variants. The string key must match the marker getValue
        // searches for in desc.
        exceedTheLimitMap.put("ERR_OVER_LIMIT(5)","\u0e04\u0e33\u0e02\u0e2d\u0e23\u0e2b\u0e31\u0e2a\u0e22\u0e37\u0e19\u0e22\u0e31\u0e19\u0e16\u0e35\u0e48\u0e40\u0e01\u0e34\u0e19\u0e44\u0e1b \u0e42\u0e1b\u0e23\u0e14\u0e25\u0e2d\u0e07\u0e2d\u0e35\u0e01\u0e04\u0e23\u0e31\u0e49\u0e07\u0e43\u0e19 1 \u0e0a\u0e31\u0e48\u0e27\u0e42\u0e21\u0e07!");
        // The variant chosen for the (10) marker. It overwrites whatever text a previous language
        // build left under the same key.
        exceedTheLimitMap.put("ERR_OVER_LIMIT(10)","\u0e04\u0e33\u0e02\u0e2d\u0e23\u0e2b\u0e31\u0e2a\u0e22\u0e37\u0e19\u0e22\u0e31\u0e19\u0e16\u0e35\u0e48\u0e40\u0e01\u0e34\u0e19\u0e44\u0e1b \u0e42\u0e1b\u0e23\u0e14\u0e25\u0e2d\u0e07\u0e2d\u0e35\u0e01\u0e04\u0e23\u0e31\u0e49\u0e07\u0e1e\u0e23\u0e38\u0e48\u0e07\u0e19\u0e35\u0e49!");
        dir.put(0x0E,"\u0e14\u0e33\u0e40\u0e19\u0e34\u0e19\u0e01\u0e32\u0e23\u0e0b\u0e49\u0e33");
        dir.put(0x0F,"\u0e44\u0e21\u0e48\u0e1e\u0e1a\u0e01\u0e38\u0e0d\u0e41\u0e08\u0e1c\u0e39\u0e49\u0e1c\u0e25\u0e34\u0e15");
        dir.put(0x10,"\u0e01\u0e32\u0e23\u0e15\u0e23\u0e27\u0e08\u0e2a\u0e2d\u0e1a\u0e23\u0e2b\u0e31\u0e2a\u0e1c\u0e48\u0e32\u0e19\u0e25\u0e49\u0e21\u0e40\u0e2b\u0e25\u0e27");
        dir.put(0x11,"\u0e23\u0e39\u0e1b\u0e41\u0e1a\u0e1a\u0e23\u0e2b\u0e31\u0e2a\u0e1c\u0e48\u0e32\u0e19\u0e44\u0e21\u0e48\u0e16\u0e39\u0e01\u0e15\u0e49\u0e2d\u0e07");
        dir.put(0x12,"\u0e2b\u0e21\u0e32\u0e22\u0e40\u0e25\u0e02\u0e42\u0e17\u0e23\u0e28\u0e31\u0e1e\u0e17\u0e4c\u0e19\u0e35\u0e49\u0e25\u0e07\u0e17\u0e30\u0e40\u0e1a\u0e35\u0e22\u0e19\u0e41\u0e25\u0e49\u0e27");
        dir.put(0x13,"\u0e23\u0e39\u0e1b\u0e41\u0e1a\u0e1a\u0e2b\u0e21\u0e32\u0e22\u0e40\u0e25\u0e02\u0e42\u0e17\u0e23\u0e28\u0e31\u0e1e\u0e17\u0e4c\u0e1c\u0e34\u0e14");
        dir.put(0x14,"\u0e23\u0e39\u0e1b\u0e41\u0e1a\u0e1a\u0e2d\u0e35\u0e40\u0e21\u0e25\u0e1c\u0e34\u0e14");
        dir.put(0x15,"\u0e23\u0e39\u0e1b\u0e41\u0e1a\u0e1a\u0e0a\u0e37\u0e48\u0e2d\u0e1c\u0e39\u0e49\u0e43\u0e0a\u0e49\u0e1c\u0e34\u0e14");
        dir.put(0x16,"\u0e0a\u0e37\u0e48\u0e2d\u0e1a\u0e23\u0e34\u0e29\u0e31\u0e17\u0e44\u0e21\u0e48\u0e16\u0e39\u0e01\u0e15\u0e49\u0e2d\u0e07");
        dir.put(0x17,"\u0e23\u0e2b\u0e31\u0e2a\u0e42\u0e23\u0e07\u0e07\u0e32\u0e19\u0e44\u0e21\u0e48\u0e16\u0e39\u0e01\u0e15\u0e49\u0e2d\u0e07");
        dir.put(0x18,"\u0e0a\u0e37\u0e48\u0e2d\u0e1c\u0e39\u0e49\u0e43\u0e0a\u0e49\u0e0b\u0e49\u0e33");
        dir.put(0x19,"\u0e1a\u0e31\u0e0d\u0e0a\u0e35\u0e19\u0e35\u0e49\u0e16\u0e39\u0e01\u0e23\u0e30\u0e07\u0e31\u0e1a\u0e41\u0e25\u0e49\u0e27 \u0e01\u0e23\u0e38\u0e13\u0e32\u0e15\u0e34\u0e14\u0e15\u0e48\u0e2d\u0e1c\u0e39\u0e49\u0e14\u0e39\u0e41\u0e25\u0e23\u0e30\u0e1a\u0e1a\u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e41\u0e01\u0e49\u0e44\u0e02");
        // Last general-error key for this language. Keys 0x1B and up to 0xFF are not written here.
        dir.put(0x1A,"\u0e2d\u0e35\u0e40\u0e21\u0e25\u0e19\u0e35\u0e49\u0e40\u0e0a\u0e37\u0e48\u0e2d\u0e21\u0e42\u0e22\u0e07\u0e01\u0e31\u0e1a\u0e1a\u0e31\u0e0d\u0e0a\u0e35\u0e2d\u0e37\u0e48\u0e19\u0e41\u0e25\u0e49\u0e27");

        //数据采集器
        dir.put(0x100,"\u0e1a\u0e31\u0e0d\u0e0a\u0e35\u0e19\u0e35\u0e49\u0e44\u0e21\u0e48\u0e21\u0e35\u0e2a\u0e34\u0e17\u0e18\u0e34\u0e4c\u0e19\u0e35\u0e49");
        dir.put(0x101,"\u0e44\u0e21\u0e48\u0e1e\u0e1a\u0e40\u0e04\u0e23\u0e37\u0e48\u0e2d\u0e07\u0e1a\u0e31\u0e19\u0e17\u0e36\u0e01\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25");
        dir.put(0x102,"\u0e44\u0e21\u0e48\u0e1e\u0e1a\u0e2d\u0e38\u0e1b\u0e01\u0e23\u0e13\u0e4c");
        dir.put(0x103,"\u0e01\u0e23\u0e38\u0e13\u0e32\u0e43\u0e2a\u0e48 PN \u0e17\u0e35\u0e48\u0e16\u0e39\u0e01\u0e15\u0e49\u0e2d\u0e07");
        dir.put(0x104,"\u0e44\u0e21\u0e48\u0e1e\u0e1a\u0e2a\u0e16\u0e32\u0e19\u0e35\u0e1e\u0e25\u0e31\u0e07\u0e07\u0e32\u0e19");
        dir.put(0x105,"\u0e44\u0e21\u0e48\u0e1e\u0e1a\u0e1c\u0e39\u0e49\u0e43\u0e0a\u0e49 \u0e01\u0e23\u0e38\u0e13\u0e32\u0e15\u0e23\u0e27\u0e08\u0e2a\u0e2d\u0e1a\u0e0a\u0e37\u0e48\u0e2d\u0e1c\u0e39\u0e49\u0e43\u0e0a\u0e49\u0e17\u0e35\u0e48\u0e1b\u0e49\u0e2d\u0e19");
        dir.put(0x106,"\u0e2d\u0e38\u0e1b\u0e01\u0e23\u0e13\u0e4c\u0e2d\u0e2d\u0e1f\u0e44\u0e25\u0e19\u0e4c");
        dir.put(0x107,"\u0e40\u0e04\u0e23\u0e37\u0e48\u0e2d\u0e07\u0e1a\u0e31\u0e19\u0e17\u0e36\u0e01\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e2d\u0e2d\u0e1f\u0e44\u0e25\u0e19\u0e4c");
        dir.put(0x108,"\u0e44\u0e21\u0e48\u0e1e\u0e1a\u0e01\u0e32\u0e23\u0e41\u0e08\u0e49\u0e07\u0e40\u0e15\u0e37\u0e2d\u0e19\u0e2d\u0e38\u0e1b\u0e01\u0e23\u0e13\u0e4c");
        dir.put(0x109,"\u0e44\u0e21\u0e48\u0e1e\u0e1a\u0e15\u0e31\u0e27\u0e15\u0e23\u0e27\u0e08\u0e08\u0e31\u0e1a\u0e2a\u0e20\u0e32\u0e1e\u0e41\u0e27\u0e14\u0e25\u0e49\u0e2d\u0e21");
        dir.put(0x10F,"\u0e44\u0e21\u0e48\u0e21\u0e35\u0e01\u0e32\u0e23\u0e40\u0e1b\u0e25\u0e35\u0e48\u0e22\u0e19\u0e41\u0e1b\u0e25\u0e07\u0e43\u0e14\u0e46");
        dir.put(0x110,"\u0e01\u0e32\u0e23\u0e1c\u0e39\u0e01\u0e0b\u0e49\u0e33");
        dir.put(0x111,"\u0e44\u0e21\u0e48\u0e23\u0e2d\u0e07\u0e23\u0e31\u0e1a\u0e01\u0e32\u0e23\u0e40\u0e1e\u0e34\u0e48\u0e21\u0e40\u0e04\u0e23\u0e37\u0e48\u0e2d\u0e07\u0e1a\u0e31\u0e19\u0e17\u0e36\u0e01\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e02\u0e2d\u0e07\u0e1c\u0e39\u0e49\u0e1c\u0e25\u0e34\u0e15\u0e23\u0e32\u0e22\u0e2d\u0e37\u0e48\u0e19");
        dir.put(0x114,"\u0e44\u0e21\u0e48\u0e23\u0e2d\u0e07\u0e23\u0e31\u0e1a\u0e40\u0e08\u0e49\u0e32\u0e02\u0e2d\u0e07\u0e2a\u0e16\u0e32\u0e19\u0e35\u0e21\u0e37\u0e2d\u0e16\u0e37\u0e2d\u0e17\u0e35\u0e48\u0e21\u0e35\u0e40\u0e04\u0e23\u0e37\u0e48\u0e2d\u0e07\u0e1a\u0e31\u0e19\u0e17\u0e36\u0e01\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e08\u0e32\u0e01\u0e1c\u0e39\u0e49\u0e1c\u0e25\u0e34\u0e15\u0e23\u0e32\u0e22\u0e2d\u0e37\u0e48\u0e19");

        //摄像机
        dir.put(0x120,"\u0e44\u0e21\u0e48\u0e1e\u0e1a\u0e01\u0e25\u0e49\u0e2d\u0e07");

        //设备
        dir.put(0x160,"\u0e44\u0e21\u0e48\u0e1e\u0e1a\u0e40\u0e1f\u0e34\u0e23\u0e4c\u0e21\u0e41\u0e27\u0e23\u0e4c");
        dir.put(0x161,"\u0e44\u0e21\u0e48\u0e1e\u0e1a\u0e02\u0e49\u0e2d\u0e15\u0e01\u0e25\u0e07");

        //常用术语
        dir.put(0x170,"\u0e44\u0e21\u0e48\u0e1e\u0e1a\u0e15\u0e31\u0e27\u0e2d\u0e31\u0e01\u0e29\u0e23");
        dir.put(0x171,"\u0e44\u0e21\u0e48\u0e1e\u0e1a\u0e01\u0e25\u0e38\u0e48\u0e21\u0e1c\u0e39\u0e49\u0e43\u0e0a\u0e49");
        dir.put(0x172,"\u0e44\u0e21\u0e48\u0e1e\u0e1a\u0e01\u0e32\u0e23\u0e08\u0e31\u0e14\u0e01\u0e25\u0e38\u0e48\u0e21\u0e42\u0e23\u0e07\u0e44\u0e1f\u0e1f\u0e49\u0e32");
        dir.put(0x173,"\u0e44\u0e21\u0e48\u0e1e\u0e1a\u0e41\u0e1e\u0e47\u0e01\u0e40\u0e01\u0e08\u0e40\u0e15\u0e34\u0e21\u0e40\u0e07\u0e34\u0e19 GPRS");
        dir.put(0x174,"\u0e44\u0e21\u0e48\u0e1e\u0e1a\u0e04\u0e33\u0e2a\u0e31\u0e48\u0e07\u0e40\u0e15\u0e34\u0e21\u0e40\u0e07\u0e34\u0e19 GPRS \u0e01\u0e23\u0e38\u0e13\u0e32\u0e15\u0e34\u0e14\u0e15\u0e48\u0e2d\u0e1c\u0e39\u0e49\u0e14\u0e39\u0e41\u0e25\u0e23\u0e30\u0e1a\u0e1a\u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e41\u0e01\u0e49\u0e44\u0e02");

        //短信信息
        dir.put(0x180,"\u0e44\u0e21\u0e48\u0e1e\u0e1a\u0e23\u0e2b\u0e31\u0e2a\u0e22\u0e37\u0e19\u0e22\u0e31\u0e19 SMS");
        dir.put(0x181,"\u0e44\u0e21\u0e48\u0e1e\u0e1a device_token");
        dir.put(0x182,"\u0e44\u0e21\u0e48\u0e1e\u0e1a\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e01\u0e32\u0e23\u0e15\u0e31\u0e49\u0e07\u0e04\u0e48\u0e32\u0e2d\u0e38\u0e1b\u0e01\u0e23\u0e13\u0e4c");
        dir.put(0x183,"\u0e44\u0e21\u0e48\u0e1e\u0e1a\u0e1b\u0e23\u0e30\u0e40\u0e20\u0e17\u0e40\u0e04\u0e23\u0e37\u0e48\u0e2d\u0e07\u0e1a\u0e31\u0e19\u0e17\u0e36\u0e01\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25");

        //逻辑
        dir.put(0x200,"\u0e23\u0e2b\u0e31\u0e2a\u0e22\u0e37\u0e19\u0e22\u0e31\u0e19\u0e44\u0e21\u0e48\u0e16\u0e39\u0e01\u0e15\u0e49\u0e2d\u0e07");
        dir.put(0x201,"\u0e23\u0e2b\u0e31\u0e2a\u0e22\u0e37\u0e19\u0e22\u0e31\u0e19\u0e2b\u0e21\u0e14\u0e2d\u0e32\u0e22\u0e38\u0e2b\u0e23\u0e37\u0e2d\u0e44\u0e21\u0e48\u0e21\u0e35\u0e2d\u0e22\u0e39\u0e48 \u0e01\u0e23\u0e38\u0e13\u0e32\u0e02\u0e2d\u0e23\u0e2b\u0e31\u0e2a\u0e43\u0e2b\u0e21\u0e48!");
        dir.put(0x202,"\u0e2b\u0e21\u0e32\u0e22\u0e40\u0e25\u0e02\u0e42\u0e17\u0e23\u0e28\u0e31\u0e1e\u0e17\u0e4c\u0e22\u0e31\u0e07\u0e44\u0e21\u0e48\u0e44\u0e14\u0e49\u0e1c\u0e39\u0e01");
        dir.put(0x203,"\u0e2b\u0e21\u0e32\u0e22\u0e40\u0e25\u0e02\u0e42\u0e17\u0e23\u0e28\u0e31\u0e1e\u0e17\u0e4c\u0e44\u0e21\u0e48\u0e44\u0e14\u0e49\u0e40\u0e0a\u0e37\u0e48\u0e2d\u0e21\u0e42\u0e22\u0e07\u0e01\u0e31\u0e1a\u0e1a\u0e31\u0e0d\u0e0a\u0e35\u0e19\u0e35\u0e49 \u0e01\u0e23\u0e38\u0e13\u0e32\u0e41\u0e01\u0e49\u0e44\u0e02\u0e41\u0e25\u0e30\u0e25\u0e2d\u0e07\u0e2d\u0e35\u0e01\u0e04\u0e23\u0e31\u0e49\u0e07");
        dir.put(0x204,"\u0e0a\u0e37\u0e48\u0e2d\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e40\u0e2b\u0e21\u0e37\u0e2d\u0e19\u0e01\u0e31\u0e19\u0e44\u0e14\u0e49");
        dir.put(0x205,"\u0e22\u0e31\u0e07\u0e21\u0e35\u0e40\u0e04\u0e23\u0e37\u0e48\u0e2d\u0e07\u0e1a\u0e31\u0e19\u0e17\u0e36\u0e01\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e43\u0e19\u0e1c\u0e39\u0e49\u0e43\u0e0a\u0e49\u0e2b\u0e23\u0e37\u0e2d\u0e42\u0e23\u0e07\u0e44\u0e1f\u0e1f\u0e49\u0e32");
        dir.put(0x206,"\u0e22\u0e31\u0e07\u0e21\u0e35\u0e1c\u0e39\u0e49\u0e43\u0e0a\u0e49\u0e22\u0e48\u0e2d\u0e22\u0e2d\u0e22\u0e39\u0e48");
        dir.put(0x207,"\u0e0a\u0e37\u0e48\u0e2d\u0e1c\u0e39\u0e49\u0e43\u0e0a\u0e49\u0e19\u0e35\u0e49\u0e25\u0e07\u0e17\u0e30\u0e40\u0e1a\u0e35\u0e22\u0e19\u0e41\u0e25\u0e49\u0e27");
        // getValue's 0x208 branch appends the masked number from desc to this text, in parentheses
        // and with no space before it.
        dir.put(0x208,"\u0e40\u0e04\u0e23\u0e37\u0e48\u0e2d\u0e07\u0e1a\u0e31\u0e19\u0e17\u0e36\u0e01\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e19\u0e35\u0e49\u0e25\u0e07\u0e17\u0e30\u0e40\u0e1a\u0e35\u0e22\u0e19\u0e41\u0e25\u0e49\u0e27");
        dir.put(0x209,"\u0e40\u0e04\u0e23\u0e37\u0e48\u0e2d\u0e07\u0e1a\u0e31\u0e19\u0e17\u0e36\u0e01\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e44\u0e21\u0e48\u0e44\u0e14\u0e49\u0e40\u0e1b\u0e47\u0e19\u0e02\u0e2d\u0e07\u0e1c\u0e39\u0e49\u0e43\u0e0a\u0e49\u0e19\u0e35\u0e49");
        // The only entry in this table with a %s escape sequence in it. String.format in getValue
        // replaces it with the name parsed from desc.
        dir.put(0x20A,"\u0e40\u0e04\u0e23\u0e37\u0e48\u0e2d\u0e07\u0e1a\u0e31\u0e19\u0e17\u0e36\u0e01\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e16\u0e39\u0e01\u0e40\u0e1e\u0e34\u0e48\u0e21\u0e42\u0e14\u0e22 %s \u0e41\u0e25\u0e49\u0e27");
        dir.put(0x20B,"\u0e44\u0e21\u0e48\u0e43\u0e0a\u0e48\u0e1a\u0e31\u0e0d\u0e0a\u0e35\u0e1c\u0e39\u0e49\u0e40\u0e22\u0e35\u0e48\u0e22\u0e21\u0e0a\u0e21");
        dir.put(0x20C,"\u0e0a\u0e48\u0e27\u0e07\u0e40\u0e27\u0e25\u0e32\u0e01\u0e32\u0e23\u0e2a\u0e48\u0e07\u0e23\u0e2b\u0e31\u0e2a\u0e22\u0e37\u0e19\u0e22\u0e31\u0e19 SMS \u0e2a\u0e31\u0e49\u0e19\u0e40\u0e01\u0e34\u0e19\u0e44\u0e1b \u0e01\u0e23\u0e38\u0e13\u0e32\u0e25\u0e2d\u0e07\u0e2d\u0e35\u0e01\u0e04\u0e23\u0e31\u0e49\u0e07\u0e20\u0e32\u0e22\u0e2b\u0e25\u0e31\u0e07");
        dir.put(0x20D,"\u0e2a\u0e48\u0e07\u0e23\u0e2b\u0e31\u0e2a\u0e22\u0e37\u0e19\u0e22\u0e31\u0e19\u0e41\u0e25\u0e49\u0e27 \u0e01\u0e23\u0e38\u0e13\u0e32\u0e25\u0e2d\u0e07\u0e2d\u0e35\u0e01\u0e04\u0e23\u0e31\u0e49\u0e07\u0e20\u0e32\u0e22\u0e2b\u0e25\u0e31\u0e07");

        //协议
        dir.put(0x300,"\u0e44\u0e21\u0e48\u0e21\u0e35\u0e1f\u0e34\u0e25\u0e14\u0e4c\u0e17\u0e35\u0e48\u0e40\u0e25\u0e37\u0e2d\u0e01\u0e44\u0e14\u0e49\u0e43\u0e19\u0e42\u0e1b\u0e23\u0e42\u0e15\u0e04\u0e2d\u0e25");

        //角色
        dir.put(0x400,"\u0e23\u0e2d\u0e07\u0e23\u0e31\u0e1a\u0e40\u0e09\u0e1e\u0e32\u0e30\u0e40\u0e08\u0e49\u0e32\u0e02\u0e2d\u0e07\u0e42\u0e23\u0e07\u0e44\u0e1f\u0e1f\u0e49\u0e32");
        dir.put(0x401,"\u0e23\u0e2d\u0e07\u0e23\u0e31\u0e1a\u0e40\u0e09\u0e1e\u0e32\u0e30\u0e15\u0e31\u0e27\u0e41\u0e17\u0e19\u0e08\u0e33\u0e2b\u0e19\u0e48\u0e32\u0e22");
        dir.put(0x402,"\u0e23\u0e2d\u0e07\u0e23\u0e31\u0e1a\u0e40\u0e09\u0e1e\u0e32\u0e30\u0e1c\u0e39\u0e49\u0e1c\u0e25\u0e34\u0e15\u0e2d\u0e38\u0e1b\u0e01\u0e23\u0e13\u0e4c");
        dir.put(0x403,"\u0e1c\u0e39\u0e49\u0e43\u0e0a\u0e49\u0e2b\u0e25\u0e31\u0e01\u0e15\u0e49\u0e2d\u0e07\u0e40\u0e1b\u0e47\u0e19\u0e15\u0e31\u0e27\u0e41\u0e17\u0e19\u0e08\u0e33\u0e2b\u0e19\u0e48\u0e32\u0e22\u0e2b\u0e23\u0e37\u0e2d\u0e1c\u0e39\u0e49\u0e1c\u0e25\u0e34\u0e15\u0e2d\u0e38\u0e1b\u0e01\u0e23\u0e13\u0e4c");

        //租赁
        dir.put(0x404,"\u0e44\u0e21\u0e48\u0e23\u0e2d\u0e07\u0e23\u0e31\u0e1a\u0e27\u0e34\u0e18\u0e35\u0e01\u0e32\u0e23\u0e40\u0e15\u0e34\u0e21\u0e40\u0e07\u0e34\u0e19");
        dir.put(0x405,"\u0e2b\u0e21\u0e32\u0e22\u0e40\u0e25\u0e02\u0e40\u0e04\u0e23\u0e37\u0e48\u0e2d\u0e07\u0e1a\u0e31\u0e19\u0e17\u0e36\u0e01\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e0b\u0e49\u0e33");
        dir.put(0x406,"\u0e1a\u0e31\u0e15\u0e23 GPRS \u0e44\u0e21\u0e48\u0e16\u0e39\u0e01\u0e15\u0e49\u0e2d\u0e07");
        dir.put(0x407,"\u0e1c\u0e39\u0e49\u0e43\u0e0a\u0e49\u0e19\u0e35\u0e49\u0e44\u0e21\u0e48\u0e44\u0e14\u0e49\u0e2a\u0e23\u0e49\u0e32\u0e07\u0e42\u0e14\u0e22\u0e1c\u0e39\u0e49\u0e14\u0e39\u0e41\u0e25\u0e23\u0e30\u0e1a\u0e1a");
        dir.put(0x408,"\u0e23\u0e2d\u0e07\u0e23\u0e31\u0e1a\u0e40\u0e09\u0e1e\u0e32\u0e30\u0e1a\u0e31\u0e0d\u0e0a\u0e35\u0e1c\u0e39\u0e49\u0e1c\u0e25\u0e34\u0e15\u0e41\u0e25\u0e30\u0e15\u0e31\u0e27\u0e41\u0e17\u0e19\u0e08\u0e33\u0e2b\u0e19\u0e48\u0e32\u0e22");

        //数据条码扫描
        dir.put(0x409,"\u0e01\u0e38\u0e0d\u0e41\u0e08\u0e2b\u0e21\u0e14\u0e2d\u0e32\u0e22\u0e38\u0e2b\u0e23\u0e37\u0e2d\u0e44\u0e21\u0e48\u0e1e\u0e1a \u0e01\u0e23\u0e38\u0e13\u0e32\u0e40\u0e1b\u0e25\u0e35\u0e48\u0e22\u0e19\u0e23\u0e2b\u0e31\u0e2a QR \u0e41\u0e25\u0e30\u0e2a\u0e41\u0e01\u0e19\u0e43\u0e2b\u0e21\u0e48");
        // Final scanning-group key. Only the 0x700 entry follows in this builder.
        dir.put(0x40A,"CCID \u0e44\u0e21\u0e48\u0e16\u0e39\u0e01\u0e15\u0e49\u0e2d\u0e07");

        //子经销商
        dir.put(0x700,"\u0e40\u0e04\u0e23\u0e37\u0e48\u0e2d\u0e07\u0e1a\u0e31\u0e19\u0e17\u0e36\u0e01\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e15\u0e49\u0e2d\u0e07\u0e40\u0e1b\u0e47\u0e19\u0e02\u0e2d\u0e07\u0e15\u0e31\u0e27\u0e41\u0e17\u0e19\u0e08\u0e33\u0e2b\u0e19\u0e48\u0e32\u0e22");

    }


    /**
     * Portuguese builder. Like every builder it only adds entries, and it relies on initPublic
     * having been reached with an empty map so no other language's entries remain.
     */
    private static void initDicPt(){
        //公共错误
        dir.put(0x00, "Normal");
        dir.put(0x01, "Falhou");
        dir.put(0x02, "Tempo limite");
        dir.put(0x03, "Exceção do sistema");
        dir.put(0x04, "Assinatura não verificável");
        dir.put(0x05, "Erro de valor de sal, não usado pela regra");
        dir.put(0x06, "Erro de formato de parâmetro");
        dir.put(0x07, "Faltam argumentos necessários");
        dir.put(0x08, "A conta não tem permissão para fazer isso");
        dir.put(0x09, "Operação não suportada");
        dir.put(0x0A, "Falha na autenticação");
        dir.put(0x0B, "Operação sem privilégios");
        dir.put(0x0C, "Sem registro");
        // Default text for 0x0D, replaced in getValue when desc holds an over-limit marker.
        dir.put(0x0D, "A operação é muito frequente, aguarde 1 minuto e depois opere novamente");
        // Rate-limit variant for the (5) marker. getValue checks for this marker first, so a desc
        // holding both markers gets this text.
        exceedTheLimitMap.put("ERR_OVER_LIMIT(5)","Solicitações de código de verificação estão muito frequentes, tente novamente em 1 hora!");
        // Rate-limit variant for the (10) marker, reached only when the (5) marker is absent.
        exceedTheLimitMap.put("ERR_OVER_LIMIT(10)","Solicitações de código de verificação estão muito frequentes, tente novamente amanhã!");
        dir.put(0x0E, "Operação repetida");
        dir.put(0x0F, "Nenhuma chave do fabricante encontrada");
        dir.put(0x10, "Erro de senha");
        dir.put(0x11, "Erro no formato da senha");
        dir.put(0x12, "Este número de celular já foi registrado");
        dir.put(0x13, "Erro no formato do número de telefone");
        dir.put(0x14, "Erro no formato de caixa de correio");
        dir.put(0x15, "Erro no formato de nome de usuário");
        dir.put(0x16, "Erro no formato do nome da empresa");
        dir.put(0x17, "Código de fornecedor inválido");
        dir.put(0x18, "Nome de usuário duplicado");
        dir.put(0x19, "Esta conta foi congelada, entre em contato com o administrador para resolver");
        dir.put(0x1A, "O email já está vinculado a outra conta.");

        //数据采集器
        dir.put(0x100, "A conta não tem essa permissão");
        dir.put(0x101, "Não é possível localizar o coletor de dados");
        dir.put(0x102, "Dispositivo não encontrado");
        dir.put(0x103, "Por favor, insira o PN correto");
        dir.put(0x104, "Não é possível encontrar a estação de energia");
        dir.put(0x105, "O usuário não pôde ser encontrado, verifique se o nome de usuário foi digitado corretamente");
        dir.put(0x106, "Dispositivo está off-line");
        dir.put(0x107, "O coletor de dados está off-line");
        dir.put(0x108, "Alarme de dispositivo não encontrado");
        dir.put(0x109, "Detector ambiental não encontrado");
        dir.put(0x10F, "Nenhuma modificação");
        dir.put(0x110, "Ligação repetida");
        dir.put(0x111, "Não suporta a adição de coletores de dados de outros fabricantes");
        dir.put(0x114, "Proprietários de estações de energia que não são compatíveis com coletores de dados em movimento de outros fabricantes");

        //摄像机
        dir.put(0x120, "A câmera não foi encontrada");

        //性能
        dir.put(0x160, "Firmware não encontrado");
        dir.put(0x161, "Não é possível encontrar o protocolo");

        //常用术语
        dir.put(0x170, "A função não pôde ser encontrada");
        dir.put(0x171, "Grupo de usuários não encontrado");
        dir.put(0x172, "Não é possível encontrar o agrupamento da estação de energia");
        dir.put(0x173, "Não é possível encontrar o pacote de recarga de tráfego GPRS");
        dir.put(0x174, "A ordem de recarga de tráfego GPRS não foi encontrada, contate o administrador para resolver");

        //短信信息
        dir.put(0x180, "Não é possível encontrar o código de verificação do SMS");
        dir.put(0x181, "device_token não encontrado");
        dir.put(0x182, "Informações de configuração do dispositivo não encontradas");
        dir.put(0x183, "Não é possível encontrar o tipo de coletor de dados");

        //逻辑
        dir.put(0x200, "O código de verificação está incorreto");
        dir.put(0x201, "O código de verificação expirou ou não existe, por favor obtenha um novo!");
        dir.put(0x202, "Número de telefone não vinculado");
        dir.put(0x203, "O número de telefone não está vinculado a esta conta, modifique e tente novamente.");
        dir.put(0x204, "Nome não pode ter o mesmo nome");
        dir.put(0x205, "Ainda há um coletor de dados sob o usuário ou a estação de energia");
        dir.put(0x206, "O usuário também possui usuários subordinados");
        dir.put(0x207, "O nome de usuário já está registrado");
        // 0x208 entry. The JSONObject getValue appends "(" + masked number + ")" directly after
        // this text.
        dir.put(0x208, "Número do coletor de números foi registrado");
        dir.put(0x209, "O coletor de dados não pertence a esse usuário");
        // Template whose %s is filled by the JSONObject getValue. The other lookups return the %s
        // unchanged.
        dir.put(0x20A, "O registrador de dados foi adicionado por %s");
        dir.put(0x20B, "Não é uma conta do visualizador");
        dir.put(0x20C, "O intervalo de envio do código de verificação do SMS é muito curto, tente novamente mais tarde");
        dir.put(0x20D, "O código de verificação foi enviado, por favor tente novamente mais tarde");

        //协议
        dir.put(0x300, "Não há campo opcional no protocolo");

        //角色
        dir.put(0x400, "Suporta apenas proprietários de estações de energia");
        dir.put(0x401, "Somente para revendedores");
        dir.put(0x402, "Somente suporte a fabricantes de dispositivos");
        dir.put(0x403, "O usuário superior precisa ser o revendedor ou fabricante do equipamento");

        //租赁
        dir.put(0x404, "Método de recarga não suportado");
        dir.put(0x405, "Número repetido de coletores");
        dir.put(0x406, "Cartão GPRS Inválido");
        dir.put(0x407, "O usuário não é criado pelo administrador");
        dir.put(0x408, "Suporte apenas a contas e revendedores de fábrica");

        //数据条码扫描
        dir.put(0x409, "A chave expirou ou não pôde ser encontrada, substitua o código QR para redigitalizar");
        // 0x40A, the last code before the standalone 0x700 entry.
        dir.put(0x40A, "CCID inválido");

        //子经销商
        dir.put(0x700, "O coletor de dados deve pertencer a este distribuidor");
    }

    /**
     * Spanish builder with the same keys as the other nine. initPublic calls it when the tag
     * equals Utils.LANGUAGE_ES.
     */
    private static void initDicEs(){
        //公共错误
        dir.put(0x00, "Normal, sin error");
        dir.put(0x01, "Error");
        dir.put(0x02, "Timeout");
        dir.put(0x03, "Excepción del sistema");
        dir.put(0x04, "Firma no verificable");
        dir.put(0x05, "Error de valor de sal, no utilizado por la regla");
        dir.put(0x06, "Error de formato de parámetro");
        dir.put(0x07, "Faltan argumentos necesarios");
        dir.put(0x08, "La cuenta no tiene permiso para hacer esto");
        dir.put(0x09, "Operación no admitida");
        dir.put(0x0A, "Autenticación fallida");
        dir.put(0x0B, "Operación no privilegiada");
        dir.put(0x0C, "Sin registro");
        // 0x0D default, used unless desc carries one of the over-limit markers.
        dir.put(0x0D, "La operación es demasiado frecuente, espere 1 minuto y luego vuelva a operar");
        // The (5)-marker variant, keyed by the exact literal getValue looks for.
        exceedTheLimitMap.put("ERR_OVER_LIMIT(5)","Se solicitan códigos de verificación con demasiada frecuencia, ¡intente nuevamente en 1 hora!");
        exceedTheLimitMap.put("ERR_OVER_LIMIT(10)","Se solicitan códigos de verificación con demasiada frecuencia, ¡intente nuevamente mañana!");
        dir.put(0x0E, "Operación repetida");
        dir.put(0x0F, "No se encontró la clave del fabricante");
        dir.put(0x10, "Error de contraseña");
        dir.put(0x11, "Error de formato de contraseña");
        dir.put(0x12, "Este número de móvil ya ha sido registrado");
        dir.put(0x13, "Error de formato del número de teléfono");
        dir.put(0x14, "Error de formato del buzón");
        dir.put(0x15, "Error de formato de nombre de usuario");
        dir.put(0x16, "Error de formato de nombre de la compañía");
        dir.put(0x17, "Código de proveedor no válido");
        dir.put(0x18, "Nombre de usuario duplicado");
        dir.put(0x19, "Esta cuenta se ha bloqueado, póngase en contacto con el administrador para resolverla");
        dir.put(0x1A, "El correo electrónico ya está vinculado a otra cuenta.");

        //数据采集器
        dir.put(0x100, "La cuenta no tiene este permiso");
        dir.put(0x101, "No se puede encontrar el recopilador de datos");
        dir.put(0x102, "Dispositivo no encontrado");
        dir.put(0x103, "Por favor, introduzca el PN correcto");
        dir.put(0x104, "No se puede encontrar la central eléctrica");
        dir.put(0x105, "No se pudo encontrar al usuario, verifique si el nombre de usuario se ingresó correctamente");
        dir.put(0x106, "El dispositivo está fuera de línea");
        dir.put(0x107, "El recopilador de datos está desconectado");
        dir.put(0x108, "No se encontró la alarma del dispositivo");
        dir.put(0x109, "Detector ambiental no encontrado");
        dir.put(0x10F, "Sin modificación");
        dir.put(0x110, "Repeat Binding");
        dir.put(0x111, "No se admite la adición de recopiladores de datos de otros fabricantes");
        dir.put(0x114, "Propietarios de centrales eléctricas que no admiten el movimiento de recolectores de datos de otros fabricantes");

        //摄像机
        dir.put(0x120, "No se pudo encontrar la cámara");

        //性能
        dir.put(0x160, "Firmware no encontrado");
        dir.put(0x161, "No se puede encontrar el protocolo");

        //常用术语
        dir.put(0x170, "No se pudo encontrar el rol");
        dir.put(0x171, "Grupo de usuarios no encontrado");
        dir.put(0x172, "No se puede encontrar la agrupación de centrales eléctricas");
        dir.put(0x173, "No se puede encontrar el paquete de recarga de tráfico GPRS");
        dir.put(0x174, "No se encontró el pedido de recarga de tráfico GPRS; póngase en contacto con el administrador para resolver");

        //短信信息
        dir.put(0x180, "No se puede encontrar el código de verificación de SMS");
        dir.put(0x181, "Device_token no encontrado");
        dir.put(0x182, "No se encuentra la información de configuración del dispositivo");
        dir.put(0x183, "No se puede encontrar el tipo de recopilador de datos");

        //逻辑
        dir.put(0x200, "El código de verificación es incorrecto");
        dir.put(0x201, "¡El código de verificación ha expirado o no existe, por favor solicita uno nuevo!");
        dir.put(0x202, "Número de teléfono no vinculado");
        dir.put(0x203, "El número de teléfono no está vinculado a esta cuenta, modifíquelo e inténtelo de nuevo.");
        dir.put(0x204, "El nombre no puede tener el mismo nombre");
        dir.put(0x205, "Todavía hay un recopilador de datos bajo el usuario o la central eléctrica");
        dir.put(0x206, "El usuario también tiene usuarios subordinados");
        dir.put(0x207, "El nombre de usuario ya está registrado");
        // getValue's 0x208 branch adds the masked number after this text.
        dir.put(0x208, "Número de recopilador de números registrado");
        dir.put(0x209, "El recopilador de datos no pertenece a este usuario");
        // %s is replaced by String.format only in the JSONObject getValue.
        dir.put(0x20A, "El registrador de datos ha sido añadido por %s");
        dir.put(0x20B, "No es una cuenta de visor");
        dir.put(0x20C, "El intervalo de envío del código de verificación de SMS es demasiado corto, inténtelo de nuevo más tarde");
        dir.put(0x20D, "El código de verificación ha sido enviado, por favor intente de nuevo más tarde");

        //协议
        dir.put(0x300, "No hay un campo opcional en el protocolo");

        //角色
        dir.put(0x400, "Sólo es compatible con los propietarios de centrales eléctricas");
        dir.put(0x401, "Solo para distribuidores");
        dir.put(0x402, "Solo es compatible con fabricantes de dispositivos");
        dir.put(0x403, "El usuario superior debe ser el distribuidor o el fabricante del equipo");

        //租赁
        dir.put(0x404, "Método de recarga no compatible");
        dir.put(0x405, "Número repetido de recopiladores");
        dir.put(0x406, "Tarjeta GPRS no válida");
        dir.put(0x407, "El usuario no es creado por el administrador");
        dir.put(0x408, "Solo es compatible con los proveedores y revendedores de fábrica");

        //数据条码扫描
        dir.put(0x409, "La clave ha caducado o no se pudo encontrar, reemplace el código QR para volver a escanear");
        // End of the scanning group. Codes after this one, up to 0x6FF, have no entry.
        dir.put(0x40A, "CCID no válido");

        //子经销商
        dir.put(0x700, "El recopilador de datos debe pertenecer a este distribuidor");
    }

    /**
     * Swedish builder with the same key set as the rest. Entries are returned exactly as written,
     * with no further translation or formatting apart from the %s template.
     */
    private static void initDicSv(){
        //公共错误
        dir.put(0x00, "Normal, inget fel");
        dir.put(0x01, "Misslyckad");
        dir.put(0x02, "Timeout");
        dir.put(0x03, "System undantag");
        dir.put(0x04, "Unverifiable signature");
        dir.put(0x05, "Saltvärdesfel, används ej av regel");
        dir.put(0x06, "Parameterformatfel");
        dir.put(0x07, "Det saknas nödvändiga argument");
        dir.put(0x08, "Kontot har inte behörighet att göra det här");
        dir.put(0x09, "Ostödd operation");
        dir.put(0x0A, "Felaktig autentisering");
        dir.put(0x0B, "Unprivileged operation");
        dir.put(0x0C, "Ingen post");
        // The 0x0D default text. The two lines that follow put the marker-specific variants into
        // the second map.
        dir.put(0x0D, "Operationen är för ofta, vänta en minut och kör sedan igen");
        // Under the (5) marker key, which getValue checks before the (10) marker.
        exceedTheLimitMap.put("ERR_OVER_LIMIT(5)","För många begäranden av verifieringskod, försök igen om 1 timme!");
        exceedTheLimitMap.put("ERR_OVER_LIMIT(10)","För många begäranden av verifieringskod, försök igen imorgon!");
        dir.put(0x0E, "Repeated operation");
        dir.put(0x0F, "Ingen tillverkningsnyckel hittades");
        dir.put(0x10, "Password Error");
        dir.put(0x11, "Password format error");
        dir.put(0x12, "Detta mobilnummer har redan registrerats");
        dir.put(0x13, "Telefonnummerformatfel");
        dir.put(0x14, "Mailbox format error");
        dir.put(0x15, "Användarnamn format fel");
        dir.put(0x16, "Företagsnamnformatfel");
        dir.put(0x17, "Ogiltig leverantörskod");
        dir.put(0x18, "Användarnamn duplicate");
        dir.put(0x19, "Har kontot varit fryst, kontakta administratören för att lösa");
        dir.put(0x1A, "E-posten är redan länkad till ett annat konto.");

        //数据采集器
        dir.put(0x100, "kontot är ingen sådan drift myndighet");
        dir.put(0x101, "Kan inte hitta datainsamlaren");
        dir.put(0x102, "Enhet ej hittad");
        dir.put(0x103, "Vänligen ange rätt PN");
        dir.put(0x104, "Kan inte hitta kraftverk");
        dir.put(0x105, "kan inte hitta användaren kontrollera användarnamnet är korrekt");
        dir.put(0x106, "Enheten är offline");
        dir.put(0x107, "Datainsamlaren är offline");
        dir.put(0x108, "Kan inte hitta enheten larm");
        dir.put(0x109, "kan inte hitta miljön detektorn");
        dir.put(0x10F, "No modification");
        dir.put(0x110, "Repeat Binding");
        dir.put(0x111, "Stöder inte tillsats av andra tillverkare datainsamlingsanordning");
        dir.put(0x114, "Anläggningsägare stöder inte mobil datainsamling innehålla andra tillverkare är");

        //摄像机
        dir.put(0x120, "Kameran kunde inte hittas");

        //性能
        dir.put(0x160, "Firmware not found");
        dir.put(0x161, "kan inte hitta agreement");

        //常用术语
        dir.put(0x170, "Rollen kunde inte hittas");
        dir.put(0x171, "Användargrupp inte hittad");
        dir.put(0x172, "Kan inte hitta kraftverksgruppering");
        dir.put(0x173, "Kan inte hitta GPRS trafik förbetalda paket");
        dir.put(0x174, "Hittade inte trafiken GPRS förbetalda order, kontakta administratören för att lösa");

        //短信信息
        dir.put(0x180, "Kan inte hitta SMS-verifieringskod");
        dir.put(0x181, "Device_token not found");
        dir.put(0x182, "Enhetskonfigurationsinformation inte hittad");
        dir.put(0x183, "Kan inte hitta datasamlare typen");

        //逻辑
        dir.put(0x200, "Verifieringskoden är felaktig");
        dir.put(0x201, "Verifieringskoden har löpt ut eller finns inte, vänligen hämta en ny!");
        dir.put(0x202, "Telefonnummer ej bunden");
        dir.put(0x203, "Telefonnumret är inte kopplat till detta konto, ändra och försök igen.");
        dir.put(0x204, "Namn kan inte ha samma namn");
        dir.put(0x205, "närvaron av användaren eller ytterligare anläggning datainsamlingsanordning");
        dir.put(0x206, "Användaren har också underordnade användare");
        dir.put(0x207, "Användarnamnet är redan registrerat");
        // The masked number from desc is appended to this 0x208 text in the JSONObject getValue.
        dir.put(0x208, "Nummeruppsamlingsnummer har registrerats");
        dir.put(0x209, "Datainsamlaren tillhör inte den här användaren");
        // The only entry in this builder with a %s placeholder; getValue formats it with the name
        // parsed from desc.
        dir.put(0x20A, "Dataloggen har lagts till av %s");
        dir.put(0x20B, "Inte ett tittarkonto");
        dir.put(0x20C, "Sändningsintervallet för SMS-verifikationskod är för kort, vänligen försök igen senare");
        dir.put(0x20D, "Verifieringskoden har skickats, vänligen försök igen senare");

        //协议
        dir.put(0x300, "Det finns inget valfritt fält i protokollet");

        //角色
        dir.put(0x400, "Support endast kraftverksägare");
        dir.put(0x401, "Endast för återförsäljare");
        dir.put(0x402, "Endast support-tillverkare");
        dir.put(0x403, "Den överlägsen användaren måste vara återförsäljare eller utrustningstillverkare");

        //租赁
        dir.put(0x404, "Unsupported recharge method");
        dir.put(0x405, "Repeterat antal samlare");
        dir.put(0x406, "Ogiltigt GPRS-kort");
        dir.put(0x407, "Användaren är inte skapad av administratör");
        dir.put(0x408, "Support endast fabrikskonton och återförsäljare");

        //数据条码扫描
        dir.put(0x409, "-tangenten har löpt ut eller saknas, ersätta den tvådimensionella koden re-scan");
        // Last scanning-group entry; 0x700 follows.
        dir.put(0x40A, "Ogiltig CCID");

        //子经销商
        dir.put(0x700, "Datainsamlaren måste tillhöra denna distributör");
    }

    /**
     * Reports whether the context's primary locale language ends in zh. It reads the locale
     * directly and does not go through Utils.getLanguage, which initPublic uses.
     */
    private static boolean isZh(Context context){
        // Configuration.locale gives the primary locale of the resources attached to this context.
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        // endsWith rather than equals, so "zh" matches, and so does any longer language code
        // ending in those two letters.
        return language.endsWith("zh");
    }

    /**
     * Simplified-script builder, chosen only for an exact match with Utils.LANGUAGE_ZH. The three
     * regional tags use initDicZhTw instead.
     */
    private static void initDicZh(){
        //公共错误
        dir.put(0x00, "正常, 无错误");
        dir.put(0x01, "失败");
        dir.put(0x02, "超时");
        dir.put(0x03, "系统异常");
        dir.put(0x04, "无法验证的签名");
        dir.put(0x05, "盐值错误, 未按规则使用");
        dir.put(0x06, "参数格式错误");
        dir.put(0x07, "缺少必要的参数");
        dir.put(0x08, "该帐号无权限进行此操作");
        dir.put(0x09, "不支持的操作");
        dir.put(0x0A, "未通过认证");
        dir.put(0x0B, "无权限的操作");
        dir.put(0x0C, "无记录");
        // 0x0D default, used when desc has no over-limit marker.
        dir.put(0x0D, "操作过于频繁，请等待1分钟后再次操作");
        // Rate-limit text for the (5) marker, stored apart from dir because the code alone cannot
        // select it.
        exceedTheLimitMap.put("ERR_OVER_LIMIT(5)","验证码获取频繁，请1小时后再试！");
        // Rate-limit text for the (10) marker, chosen only when the (5) marker is absent from
        // desc.
        exceedTheLimitMap.put("ERR_OVER_LIMIT(10)","验证码获取频繁，请明天再试！");
        dir.put(0x0E, "重复的操作");
        dir.put(0x0F, "没有找到厂家key");
        dir.put(0x10, "密码错误");
        dir.put(0x11, "密码格式错误");
        dir.put(0x12, "该手机号码已被注册");
        dir.put(0x13, "电话号码格式错误");
        dir.put(0x14, "邮箱格式错误");
        dir.put(0x15, "用户名格式错误");
        dir.put(0x16, "公司名称格式错误");
        dir.put(0x17, "厂家编码无效");
        dir.put(0x18, "用户名重复");
        dir.put(0x19, "该帐号已被冻结，请联系管理员解决");
        dir.put(0x1A, "邮箱已绑定其他账号");

        //数据采集器
        dir.put(0x100, "该帐号无此操作权限");
        dir.put(0x101, "找不到数采器");
        dir.put(0x102, "找不到设备");
        dir.put(0x103, "请输入正确的PN");
        dir.put(0x104, "找不到电站");
        dir.put(0x105, "找不到该用户，请检查用户名是否输入正确");
        dir.put(0x106, "设备已离线");
        dir.put(0x107, "数采器已离线");
        dir.put(0x108, "找不到设备告警");
        dir.put(0x109, "找不到环境检测仪");
        dir.put(0x10F, "无任何修改操作");
        dir.put(0x110, "重复绑定");
        dir.put(0x111, "不支持添加其他厂家的数采器");
        dir.put(0x114, "不支持移动含有其他厂家的数采器的电站业主");

        //摄像机
        dir.put(0x120, "找不到摄像头");

        //性能
        dir.put(0x160, "找不到固件");
        dir.put(0x161, "找不到协议");

        //常用术语
        dir.put(0x170, "找不到角色");
        dir.put(0x171, "找不到用户分组");
        dir.put(0x172, "找不到电站分组");
        dir.put(0x173, "找不到GPRS流量充值套餐");
        dir.put(0x174, "没有找到该GPRS流量充值订单，请联系管理员解决");

        //短信信息
        dir.put(0x180, "找不到短信验证码");
        dir.put(0x181, "找不到device_token");
        dir.put(0x182, "找不到设备配置信息");
        dir.put(0x183, "找不到数采器类型");

        //逻辑
        dir.put(0x200, "验证码错误");
        dir.put(0x201, "验证码已超时或不存在，请重新获取验证码！");
        dir.put(0x202, "电话号码未绑定");
        dir.put(0x203, "手机号未绑定该账号，请修改后重试");
        dir.put(0x204, "名称不能同名");
        dir.put(0x205, "用户或电站下还存在数采器");
        dir.put(0x206, "用户还存在下属用户");
        dir.put(0x207, "用户名已被注册");
        // 0x208 entry. The JSONObject getValue follows it with the masked number in parentheses.
        dir.put(0x208, "数采器编号已被注册");
        dir.put(0x209, "数采器不属于该用户");
        // The %s at the end receives the name found between the first parentheses of desc.
        dir.put(0x20A, "采集器已被添加，添加人 %s");
        dir.put(0x20B, "不是浏览者账号");
        dir.put(0x20C, "短信验证码发送时间间隔太短，请稍后再试");
        dir.put(0x20D, "验证码已发送，请稍候再试");

        //协议
        dir.put(0x300, "协议中没有可选字段");

        //角色
        dir.put(0x400, "只支持电站业主");
        dir.put(0x401, "只支持经销商");
        dir.put(0x402, "只支持设备厂家");
        dir.put(0x403, "上级用户需要是经销商或设备厂家");

        //租赁
        dir.put(0x404, "不支持的充值方式");
        dir.put(0x405, "重复的数采器编号");
        dir.put(0x406, "无效的GPRS卡");
        dir.put(0x407, "用户不是管理员创建");
        dir.put(0x408, "只支持厂家账号和经销商");

        //数据条码扫描
        dir.put(0x409, "key已失效或找不到，请更换二维码重新扫描");
        // Final scanning-group entry before 0x700.
        dir.put(0x40A, "无效的CCID");

        //子经销商
        dir.put(0x700, "数采器必须都属于该分销商");
    }
    //越南语
    private static void initDicVN(){
        //公共错误
        dir.put(0x00, "Bình thường, không có lỗi");
        // Vietnamese table; key 0x00 above it, 0x01 here, continuing through 0x1A in the same
        // order as the other builders.
        dir.put(0x01, "sự thất bại");
        dir.put(0x02, "hết giờ");
        dir.put(0x03, "Hệ thống bất thường");
        dir.put(0x04, "Chữ ký không thể xác minh");
        dir.put(0x05, "Lỗi giá trị muối, không được sử dụng theo quy tắc");
        dir.put(0x06, "Lỗi định dạng tham số");
        dir.put(0x07, "Thiếu thông số cần thiết");
        dir.put(0x08, "Tài khoản không được phép thực hiện thao tác này");
        dir.put(0x09, "Hoạt động không được hỗ trợ");
        dir.put(0x0A, "Không công nhận, không chứng nhận");
        dir.put(0x0B, "Hoạt động trái phép");
        dir.put(0x0C, "không có hồ sơ");
        // 0x0D default, used when desc has no marker.
        dir.put(0x0D, "Hoạt động quá thường xuyên, vui lòng đợi 1 phút và hoạt động trở lại");
        // Variant for the (5) marker, overwriting any earlier language's value under this key.
        exceedTheLimitMap.put("ERR_OVER_LIMIT(5)","Yêu cầu mã xác minh quá thường xuyên, vui lòng thử lại sau 1 giờ!");
        exceedTheLimitMap.put("ERR_OVER_LIMIT(10)","Yêu cầu mã xác minh quá thường xuyên, vui lòng thử lại vào ngày mai!");
        dir.put(0x0E, "Hoạt động lặp đi lặp lại");
        dir.put(0x0F, "Không tìm thấy khóa nhà sản xuất");
        dir.put(0x10, "sai mật khẩu");
        dir.put(0x11, "Lỗi định dạng mật khẩu");
        dir.put(0x12, "Số điện thoại này đã được đăng ký");
        dir.put(0x13, "Lỗi định dạng số điện thoại");
        dir.put(0x14, "Lỗi định dạng hộp thư");
        dir.put(0x15, "Lỗi định dạng tên người dùng");
        dir.put(0x16, "Định dạng tên công ty sai");
        dir.put(0x17, "Mã nhà sản xuất không hợp lệ");
        dir.put(0x18, "Tên người dùng trùng lặp");
        dir.put(0x19, "Tài khoản đã bị đóng băng, vui lòng liên hệ với quản trị viên để giải quyết");
        dir.put(0x1A, "Email đã được liên kết với một tài khoản khác.");

        //数据采集器
        dir.put(0x100, "Tài khoản không có quyền hoạt động này");
        dir.put(0x101, "Không tìm thấy người thu thập dữ liệu");
        dir.put(0x102, "Không tìm thấy thiết bị");
        dir.put(0x103, "Vui lòng nhập PN chính xác");
        dir.put(0x104, "Không tìm thấy trạm điện");
        dir.put(0x105, "Không thể tìm thấy người dùng, vui lòng kiểm tra xem tên người dùng đã được nhập chính xác chưa");
        dir.put(0x106, "Thiết bị đang ngoại tuyến");
        dir.put(0x107, "Bộ dữ liệu ngoại tuyến");
        dir.put(0x108, "Không tìm thấy báo động thiết bị");
        dir.put(0x109, "Không thể tìm thấy máy dò môi trường");
        dir.put(0x10F, "Không sửa đổi");
        dir.put(0x110, "Lặp lại liên kết");
        dir.put(0x111, "Không hỗ trợ thêm người thu thập dữ liệu từ các nhà sản xuất khác");
        dir.put(0x114, "Chủ sở hữu trạm điện không hỗ trợ chuyển động của người thu thập dữ liệu từ các nhà sản xuất khác");

        //摄像机
        dir.put(0x120, "Không tìm thấy máy ảnh");

        //性能
        dir.put(0x160, "Không thể tìm thấy phần sụn");
        dir.put(0x161, "Không tìm thấy thỏa thuận");

        //常用术语
        dir.put(0x170, "Không tìm thấy nhân vật");
        dir.put(0x171, "Không tìm thấy nhóm người dùng");
        dir.put(0x172, "Không tìm thấy nhóm trạm điện");
        dir.put(0x173, "Không thể tìm thấy gói nạp dữ liệu GPRS");
        dir.put(0x174, "Không tìm thấy thứ tự nạp lại dữ liệu GPRS, vui lòng liên hệ với quản trị viên để giải quyết");

        //短信信息
        dir.put(0x180, "Không tìm thấy mã xác minh SMS");
        dir.put(0x181, "Không tìm thấy device_token");
        dir.put(0x182, "Không tìm thấy thông tin cấu hình thiết bị");
        dir.put(0x183, "Không tìm thấy loại logger dữ liệu");

        //逻辑
        dir.put(0x200, "Mã xác minh không chính xác");
        dir.put(0x201, "Mã xác minh đã hết hạn hoặc không tồn tại, vui lòng lấy lại mã mới!");
        dir.put(0x202, "Số điện thoại không bị ràng buộc");
        dir.put(0x203, "Số điện thoại không được liên kết với tài khoản này, vui lòng sửa đổi và thử lại.");
        dir.put(0x204, "Tên không thể giống nhau");
        dir.put(0x205, "Ngoài ra còn có người thu thập dữ liệu dưới người dùng hoặc trạm điện");
        dir.put(0x206, "Người dùng cũng có người dùng cấp dưới");
        dir.put(0x207, "Tên người dùng đã được đăng ký");
        // getValue appends the masked number after this 0x208 text.
        dir.put(0x208, "Số logger đã được đăng ký");
        dir.put(0x209, "Trình thu thập dữ liệu không thuộc về người dùng");
        // %s is filled with the name from desc only in the JSONObject getValue.
        dir.put(0x20A, "Thiết bị ghi dữ liệu đã được thêm vào bởi %s");
        dir.put(0x20B, "Không phải tài khoản trình duyệt");
        dir.put(0x20C, "Khoảng thời gian gửi mã xác minh SMS quá ngắn, vui lòng thử lại sau");
        dir.put(0x20D, "Mã xác minh đã được gửi, vui lòng thử lại sau");

        //协议
        dir.put(0x300, "Không có trường tùy chọn trong thỏa thuận");

        //角色
        dir.put(0x400, "Chỉ hỗ trợ chủ sở hữu nhà máy");
        dir.put(0x401, "Chỉ hỗ trợ đại lý");
        dir.put(0x402, "Chỉ hỗ trợ nhà sản xuất thiết bị");
        dir.put(0x403, "Người dùng cao cấp cần phải là nhà phân phối hoặc nhà sản xuất thiết bị");

        //租赁
        dir.put(0x404, "Phương thức nạp tiền không được hỗ trợ");
        dir.put(0x405, "Số logger trùng lặp");
        dir.put(0x406, "Thẻ GPRS không hợp lệ");
        dir.put(0x407, "Người dùng không được tạo bởi quản trị viên");
        dir.put(0x408, "Chỉ hỗ trợ tài khoản nhà máy và đại lý");

        //数据条码扫描
        dir.put(0x409, "Khóa không hợp lệ hoặc không thể tìm thấy, vui lòng thay thế mã QR và quét lại");
        // Last entry of the scanning group; 0x700 follows.
        dir.put(0x40A, "CCID không hợp lệ");

        //子经销商
        dir.put(0x700, "Người thu thập dữ liệu phải thuộc về nhà phân phối");
    }

    /**
     * English builder, reached through the final else in initPublic for any tag that matched none
     * of the language constants.
     */
    private static void initDicEn(){
        //公共错误
        dir.put(0x00, "Normal");
        dir.put(0x01, "Failed");
        dir.put(0x02, "Time out");
        dir.put(0x03, "System error");
        dir.put(0x04, "Unverifiable signatures");
        dir.put(0x05, "Salt error, not according to the rules");
        dir.put(0x06, "Parameter format error");
        dir.put(0x07, "Lack of necessary parameters");
        dir.put(0x08, "This account does not have permission to do this");
        dir.put(0x09, "Unsupported operation");
        dir.put(0x0A, "Failed to pass the certification");
        dir.put(0x0B, "Unauthorized operation");
        dir.put(0x0C, "No record");
        // 0x0D default. Its one-minute text is replaced only when desc carries an over-limit
        // marker.
        dir.put(0x0D, "Operation is too frequent, please wait 1 minute before operating again");
        // The (5)-marker variant. For err 13 and a desc containing "ERR_OVER_LIMIT(5)", getValue
        // returns this one-hour text.
        exceedTheLimitMap.put("ERR_OVER_LIMIT(5)","Verification code requests are too frequent, please try again in 1 hour!");
        // The (10)-marker variant, returned when desc contains "ERR_OVER_LIMIT(10)" and not the
        // (5) marker.
        exceedTheLimitMap.put("ERR_OVER_LIMIT(10)","Verification code requests are too frequent, please try again tomorrow!");
        dir.put(0x0E, "Repeat operation");
        dir.put(0x0F, "Did not find the manufacturer key");
        dir.put(0x10, "Password verification failed");
        dir.put(0x11, "Wrong password format");
        dir.put(0x12, "This mobile number has already been registered");
        dir.put(0x13, "The phone number is malformed");
        dir.put(0x14, "E-mail format error");
        dir.put(0x15, "Username format error");
        dir.put(0x16, "Incorrect company name");
        dir.put(0x17, "Factory code is invalid");
        dir.put(0x18, "User name repeated");
        dir.put(0x19, "This account has been frozen. Please contact your administrator to resolve it");
        dir.put(0x1A, "The email is already linked to another account.");

        //数据采集器
        dir.put(0x100, "This account does not have this permission");
        dir.put(0x101, "Can not find the datalogger");
        dir.put(0x102, "Can not find the device");
        dir.put(0x103, "Please enter the correct PN");
        dir.put(0x104, "Can not find the power station");
        dir.put(0x105, "Cannot find the user, please check if the user name is entered correctly");
        dir.put(0x106, "Device is offline");
        dir.put(0x107, "Datalogger is offline");
        dir.put(0x108, "Can not find device alarm");
        dir.put(0x109, "Can not find the environment detector");
        dir.put(0x10F, "Without any modification");
        dir.put(0x110, "Repeat binding");
        dir.put(0x111, "Does not support adding datalogger for other manufacturers");
        dir.put(0x114, "Does not support the owners of mobile stations that contain dataloggers from other manufacturers");

        //摄像机
        dir.put(0x120, "Can not find the camera");

        //性能
        dir.put(0x160, "Can not find the firmware");
        dir.put(0x161, "Can not find the agreement");

        //常用术语
        dir.put(0x170, "Can not find the character");
        dir.put(0x171, "Can not find user group");
        dir.put(0x172, "Can not find the power plant grouping");
        dir.put(0x173, "Can not find GPRS traffic refill package");
        dir.put(0x174, "Did not find the GPRS flow recharge order, please contact the administrator to solve");

        //短信信息
        dir.put(0x180, "SMS verification code can not be found");
        dir.put(0x181, "Can not find device_token");
        dir.put(0x182, "Can not find device configuration information");
        dir.put(0x183, "No datalogger type found");

        //逻辑
        dir.put(0x200, "The verification code is incorrect");
        dir.put(0x201, "The verification code has expired or does not exist, please retrieve a new one!");
        dir.put(0x202, "Phone number is not bound");
        dir.put(0x203, "The phone number is not linked to this account, please modify and try again.");
        dir.put(0x204, "Name can not be the same name");
        dir.put(0x205, "User or power plant there are still datalogger");
        dir.put(0x206, "Users also exist subordinate users");
        dir.put(0x207, "The username is already registered");
        // With a masked number appended by getValue this becomes, for example, "The datalogger has
        // been registered(2***8)".
        dir.put(0x208, "The datalogger has been registered");
        dir.put(0x209, "Datalogger does not belong to the user");
        // Formatted in getValue. For desc "added (admin01)" the result is "The datalogger has
        // added by admin01".
        dir.put(0x20A, "The datalogger has added by %s");
        dir.put(0x20B, "Not a visitor's account");
        dir.put(0x20C, "SMS verification code sending interval is too short. Please try again later");
        dir.put(0x20D, "The verification code has been sent, please try again later");

        //协议
        dir.put(0x300, "There is no optional field in the protocol");

        //角色
        dir.put(0x400, "Only support power plant owners");
        dir.put(0x401, "Only support dealers");
        dir.put(0x402, "Only support equipment manufacturers");
        dir.put(0x403, "Parent users need to be distributors or equipment manufacturers");

        //租赁
        dir.put(0x404, "Does not support the recharge method");
        dir.put(0x405, "Datalogger number repeated");
        dir.put(0x406, "Invalid GPRS card");
        dir.put(0x407, "The user is not created by the administrator");
        dir.put(0x408, "Only support manufacturers account and dealer");

        //数据条码扫描
        dir.put(0x409, "Key has expired or cannot be found, please replace the QR code to rescan");
        // 0x40A is the last scanning code; any code from 0x40B up is absent apart from 0x700.
        dir.put(0x40A, "Invalid CCID");

        //子经销商
        dir.put(0x700, "Datalogger must belong to the distributor");
    }
    /**
     * Traditional-script builder, shared by the three regional tags checked together in
     * initPublic.
     */
    private static void initDicZhTw(){
        //公共错误
        dir.put(0x00, "正常, 無錯誤");
        dir.put(0x01, "失敗");
        dir.put(0x02, "超時");
        dir.put(0x03, "系統異常");
        dir.put(0x04, "無法驗證的簽名");
        dir.put(0x05, "鹽值錯誤, 未按規則使用");
        dir.put(0x06, "參數格式錯誤");
        dir.put(0x07, "缺少必要的參數");
        dir.put(0x08, "該帳號無權限進行此操作");
        dir.put(0x09, "不支持的操作");
        dir.put(0x0A, "未通過認證");
        dir.put(0x0B, "無權限的操作");
        dir.put(0x0C, "無記錄");
        // 0x0D default, used when desc lacks both over-limit markers.
        dir.put(0x0D, "操作過於頻繁，請等待1分鐘後再次操作");
        // Variant for the (5) marker, keyed by the exact literal getValue tests with contains.
        exceedTheLimitMap.put("ERR_OVER_LIMIT(5)","驗證碼獲取頻繁，請1小時後再試！");
        exceedTheLimitMap.put("ERR_OVER_LIMIT(10)","驗證碼獲取頻繁，請明天再試！");
        dir.put(0x0E, "重複的操作");
        dir.put(0x0F, "沒有找到廠家key");
        dir.put(0x10, "密碼錯誤");
        dir.put(0x11, "密碼格式錯誤");
        dir.put(0x12, "這個手機號碼已經被註冊");
        dir.put(0x13, "電話號碼格式錯誤");
        dir.put(0x14, "郵箱格式錯誤");
        dir.put(0x15, "用戶名格式錯誤");
        dir.put(0x16, "公司名稱格式錯誤");
        dir.put(0x17, "廠家編碼無效");
        dir.put(0x18, "用戶名重複");
        dir.put(0x19, "該帳號已被凍結，請聯繫管理員解決");
        dir.put(0x1A, "郵箱已綁定其他帳號");

        //數據采集器
        dir.put(0x100, "該帳號無此操作權限");
        dir.put(0x101, "找不到數採器");
        dir.put(0x102, "找不到設備");
        dir.put(0x103, "請輸入正確的PN");
        dir.put(0x104, "找不到電站");
        dir.put(0x105, "找不到該用戶，請檢查用戶名是否輸入正確");
        dir.put(0x106, "設備已離線");
        dir.put(0x107, "數採器已離線");
        dir.put(0x108, "找不到設備告警");
        dir.put(0x109, "找不到環境檢測儀");
        dir.put(0x10F, "無任何修改操作");
        dir.put(0x110, "重複綁定");
        dir.put(0x111, "不支持添加其他廠家的數採器");
        dir.put(0x114, "不支持移動含有其他廠家的數採器的電站業主");

        //攝像頭
        dir.put(0x120, "找不到攝像頭");

        //性能
        dir.put(0x160, "找不到固件");
        dir.put(0x161, "找不到協議");

        //常用術語
        dir.put(0x170, "找不到角色");
        dir.put(0x171, "找不到用戶分組");
        dir.put(0x172, "找不到電站分組");
        dir.put(0x173, "找不到GPRS流量充值套餐");
        dir.put(0x174, "沒有找到該GPRS流量充值訂單，請聯繫管理員解決");

        //短信信息
        dir.put(0x180, "找不到短信驗證碼");
        dir.put(0x181, "找不到device_token");
        dir.put(0x182, "找不到設備配置信息");
        dir.put(0x183, "找不到數採器類型");

        //逻辑
        dir.put(0x200, "驗證碼錯誤");
        dir.put(0x201, "驗證碼已過期或不存在，請重新獲取驗證碼！");
        dir.put(0x202, "電話號碼未綁定");
        dir.put(0x203, "手機號未綁定該帳號，請修改後重試");
        dir.put(0x204, "名稱不能同名");
        dir.put(0x205, "用戶或電站下還存在數採器");
        dir.put(0x206, "用戶還存在下屬用戶");
        dir.put(0x207, "使用者名稱已被註冊");
        // 0x208 entry that receives the masked number suffix in getValue.
        dir.put(0x208, "數採器編號已被註冊");
        dir.put(0x209, "數採器不屬於該用戶");
        // The name parsed from desc replaces %s through String.format in getValue.
        dir.put(0x20A, "采集器已被添加，添加人 %s");

        // Keys resume at 0x20B after the blank line, so the logic group still runs without a gap
        // from 0x200 to 0x20D.
        dir.put(0x20B, "不是瀏覽者賬號");
        dir.put(0x20C, "短信驗證碼發送時間間隔太短，請稍後再試");
        dir.put(0x20D, "驗證碼已發送，請稍候再試");

        //协议
        dir.put(0x300, "協議中沒有可選字段");

        //角色
        dir.put(0x400, "只支持電站業主");
        dir.put(0x401, "只支持經銷商");
        dir.put(0x402, "只支持設備廠家");
        dir.put(0x403, "上級用戶需要是經銷商或設備廠家");

        //租賃
        dir.put(0x404, "不支持的充值方式");
        dir.put(0x405, "重複的數採器編號");
        dir.put(0x406, "無效的GPRS卡");
        dir.put(0x407, "用戶不是管理員創建");
        dir.put(0x408, "只支持廠家賬號和經銷商");

        //手機數據字符串掃描
        dir.put(0x409, "key已失效或找不到，請更換二維碼重新掃描");
        // Last scanning-group entry; 0x700 below it is the highest key in every builder.
        dir.put(0x40A, "無效的CCID");

        //子门店
        dir.put(0x700, "數採器必須都屬於該分銷商");
    }

    /**
     * Resolves the message for a JSON error body, read through optInt and optString on the keys
     * err and desc. After the login check, three codes get special treatment: 0x208 appends a
     * masked number from desc, 0x20A formats in a name from desc, and 0x0D switches to a
     * rate-limit text when desc holds a marker. Every other code is a plain table lookup. Returns
     * "" when context or object is null, null after the redirect, and otherwise the table text or
     * the generic fallback.
     */
    public static String getValue(Context context, JSONObject object){
        // Stays "" when context or object is null, and also when a parse step below throws before
        // s is assigned.
        String s = "";
        if(context != null && object != null){
            // Clearing forces initPublic to rebuild, so each call uses the language Utils reports
            // at that moment. It also discards any table an earlier getErrMsg call left behind.
            dir.clear();
            // optInt gives 0 when err is absent or not numeric, so such a body resolves to the
            // 0x00 text, for example "Normal" in English.
            int err = object.optInt("err");
            // optString gives an empty string when desc is absent. With an empty desc, the 0x208
            // and 0x20A branches throw inside substring and end in the catch.
            String desc = object.optString("desc");
            // The build runs before the login check, so the table is filled even on calls that
            // then return null.
            initPublic(context);
            //未通过认证，跳转到登录页
            if(NO_AUTH_ERR == err){
                // Opens the login screen through the caller's context. The method then returns
                // null rather than a message, so callers must handle a null result.
                context.startActivity(new Intent(context, LogoMainActivity.class));
                return null;
            }
            // The try covers the parsing in the 0x208 and 0x20A branches, where substring or
            // charAt throw on a desc that lacks the expected punctuation or on a number that is
            // too short.
            try{
                // 0x208 is 520. The number is taken from after the last comma up to the last
                // closing parenthesis of desc and trimmed. With no comma, lastIndexOf gives -1, so
                // the slice starts at index 0.
                if(err == 0x208){
                    //从描述中取出数采器编号并部分隐藏
                    String pn = desc.substring(desc.lastIndexOf(",") + 1, desc.lastIndexOf(")")).trim();
                    // An empty number, as from desc "x, )" after trimming, gets the bare table
                    // text without a suffix.
                    if(pn != null && pn.length() > 0){
                        // Keeps the fifth character and the last one with three stars between
                        // them. For desc "registered (id, SN12345678)" the number is "SN12345678",
                        // charAt(4) is '2' and the last char is '8', giving "2***8". A number of
                        // four characters or fewer makes charAt(4) throw.
                        String maskedPn = pn.charAt(4) + "***" + pn.charAt(pn.length() - 1);
                        // The suffix is joined with no space, so the English result is "The
                        // datalogger has been registered(2***8)".
                        s = dir.get(err) + "(" + maskedPn + ")";
                    }else{
                        // Reached only with an empty number. The message is then the plain 0x208
                        // text.
                        s = dir.get(err);
                    }
                }else if(err == 0x20A){
                    //描述中括号内为添加人
                    String addedBy = desc.substring(desc.indexOf("(") + 1, desc.indexOf(")"));
                    // Uses the first "(" and the first ")" in desc. For desc "added (admin01)" the
                    // slice is "admin01" and String.format puts it in place of %s. If ")" is
                    // missing, substring gets -1 as its end and throws.
                    s = String.format(dir.get(err), addedBy);
                }else if(err == 0x0D && desc.contains("ERR_OVER_LIMIT(5)")){
                    // The (5) marker is checked first, so a desc holding both markers gets this
                    // one-hour text.
                    s = exceedTheLimitMap.get("ERR_OVER_LIMIT(5)");
                }else if(err == 0x0D && desc.contains("ERR_OVER_LIMIT(10)")){
                    // Reached only for 0x0D when desc holds the (10) marker and not the (5) one.
                    s = exceedTheLimitMap.get("ERR_OVER_LIMIT(10)");
                }else{
                    // Every other code, including 0x0D without a marker, is a direct lookup. A
                    // code absent from the table gives null here, which is handled below.
                    s = dir.get(err);
                }
            }catch(Exception e){
                // A parse failure in either special branch lands here with s still "". The
                // fallback below only tests for null, so the caller then receives an empty string
                // rather than the generic text.
                e.printStackTrace();
            }
            // Null means the code had no table entry, for example 0x10A or anything above 0x700.
            if(s == null){
                // Generic text: the cuowu resource, a colon, the raw code in decimal, a comma, the
                // error_type resource and then desc. For err 0x999 the number shown is 2457.
                s = context.getResources().getString(R.string.cuowu) + ":" + err + ","
                        + context.getResources().getString(R.string.error_type) + desc;
            }
        }
        // One of three results: "", a table or fallback message, or a parsed special-case message.
        // The null case returns earlier.
        return s;
    }

    /**
     * Same flow as the JSONObject overload but reading err and desc from an Rsp, and with no
     * special cases. Every code, 0x208, 0x20A and 0x0D included, is a direct table lookup, so a
     * 0x20A text keeps its literal %s and 0x0D always yields the one-minute text.
     */
    public static String getValue(Context context, Rsp rsp){
        String s = "";
        if(context != null && rsp != null){
            // Clears for the same reason as the other overload: initPublic only builds into an
            // empty table.
            dir.clear();
            int err = rsp.err;
            // desc is used only in the fallback text. A null desc is concatenated as the four
            // letters null.
            String desc = rsp.desc;
            initPublic(context);
            //未通过认证，跳转到登录页
            if(NO_AUTH_ERR == err){
                // Same login redirect as the other overload. The caller gets null and no message.
                context.startActivity(new Intent(context, LogoMainActivity.class));
                return null;
            }
            try{
                // A direct lookup; a missing key gives null, which the fallback below replaces.
                s = dir.get(err);
            }catch(Exception e){
                e.printStackTrace();
            }
            if(s == null){
                // Same generic text as the other overload. For example, err 300 gives the cuowu
                // resource, ":300,", the error_type resource and then desc.
                s = context.getResources().getString(R.string.cuowu) + ":" + err + ","
                        + context.getResources().getString(R.string.error_type) + desc;
            }
        }
        return s;
    }

    /**
     * Looks up a raw code and desc without clearing the table first. An already loaded table is
     * used in its existing language even if Utils would now report another, and a table is built
     * only when none exists. Returns "" for a null context, null after the login redirect, and
     * otherwise the table text or the generic fallback.
     */
    public static String getErrMsg(Context context, int err, String desc){
        String msg = "";
        if(context == null){
            return "";
        }
        // Builds only when dir is empty, for example before any lookup has run. Otherwise the
        // table from the last getValue call stays in use.
        initPublic(context);
        //未通过认证，跳转到登录页
        if(NO_AUTH_ERR == err){
            // Redirects to login for code 10 before any lookup, and the result is null.
            context.startActivity(new Intent(context, LogoMainActivity.class));
            return null;
        }
        try{
            // Plain lookup with no desc parsing, so a 0x20A text comes back with its %s and 0x0D
            // with its default text.
            msg = dir.get(err);
        }catch(Exception e){
            e.printStackTrace();
        }
        // A code with no entry, such as 0x10A, produces the generic text with the decimal code 266
        // and desc; any found entry is returned as stored.
        return msg == null
                ? context.getResources().getString(R.string.cuowu) + ":" + err + ","
                + context.getResources().getString(R.string.error_type) + desc : msg;
    }

}

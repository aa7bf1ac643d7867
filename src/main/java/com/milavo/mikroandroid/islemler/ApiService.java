/*
 * Sends stock, order, count and raw SQL requests to a REST API as JSON over OkHttp and turns each
 * reply into a void, boolean or string-array result. The constructor writes the static
 * API_BASE_URL from the connection settings in GlobalVariables, and every method appends its own
 * endpoint path to it. That field is shared by the static SQL helpers and all instances, so an
 * instance must be constructed before any call, and the latest construction decides the host for
 * every caller. Payloads mix credentials and terminal identifiers from GlobalVariables with fields
 * read from the passed model objects. Each call runs synchronously with execute() and blocks the
 * calling thread until the reply arrives or the call fails.
 */
package com.milavo.mikroandroid.islemler;

import com.milavo.mikroandroid.helpers.GlobalVariables;
import com.milavo.mikroandroid.siniflar.SayimTablosu;
import com.milavo.mikroandroid.siniflar.StokHar;
import com.milavo.mikroandroid.siniflar.StokKartiAc;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApiService {

    /**
     * Base address that every endpoint path is appended to. It always ends in "/api/", so paths
     * such as "sql/execute" are appended without a leading slash. It is static and stays null
     * until a constructor runs; string concatenation would then build URLs beginning with "null".
     */
    private static String API_BASE_URL;
    /**
     * Media type with an explicit UTF-8 charset. Only kaydetStok uses it; the other methods build
     * their own media type inline.
     */
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    /**
     * Chooses the host and port from GlobalVariables and stores the resulting address.
     * baglantiTipi equal to "uzak" selects webAPIDis with apiDisPort; any other value, including
     * an empty one, selects webAPILokal with apiLokalPort. baglantiTipi and the chosen port must
     * be non-null, because equals is called on them.
     */
    public ApiService() {
        if (GlobalVariables.baglantiTipi.equals("uzak")) {
            // Ports are compared as text. Only "443" and "80" omit the port from the URL: "443"
            // gives https and "80" gives http. A value such as "0443" counts as some other port.
            if (GlobalVariables.apiDisPort.equals("80") || GlobalVariables.apiDisPort.equals("443")) {
                if (GlobalVariables.apiDisPort.equals("443")) {
                    API_BASE_URL = "https://" + GlobalVariables.webAPIDis + "/api/";
                } else {
                    API_BASE_URL = "http://" + GlobalVariables.webAPIDis + "/api/";
                }
            } else {
                API_BASE_URL = "http://" + GlobalVariables.webAPIDis + ":" + GlobalVariables.apiDisPort + "/api/";
            }
        } else {
            if (GlobalVariables.apiLokalPort.equals("80") || GlobalVariables.apiLokalPort.equals("443")) {
                if (GlobalVariables.apiLokalPort.equals("443")) {
                    API_BASE_URL = "https://" + GlobalVariables.webAPILokal + "/api/";
                } else {
                    API_BASE_URL = "http://" + GlobalVariables.webAPILokal + "/api/";
                }
            } else {
                API_BASE_URL = "http://" + GlobalVariables.webAPILokal + ":" + GlobalVariables.apiLokalPort + "/api/";
            }
        }
    }

    /**
     * SQL sorgusu çalıştırma metodu.
     *
     * @param username Kullanıcı adı
     * @param password Kullanıcının şifresi
     * @param sqlQuery Çalıştırılacak SQL sorgusu
     * @throws Exception URL oluşturma veya HTTP isteğinde hata olursa
     */
    public static void executeSql(String username, String password, String sqlQuery) throws Exception {
        // A new client is created on every call, so no connection pool is shared between requests.
        OkHttpClient client = new OkHttpClient();

        // The body is assembled by string formatting, so each value goes through escapeJson to
        // stay a valid JSON string literal. For example, a query containing SELECT "a" is sent as
        // SELECT \"a\". A null argument throws inside escapeJson before any request is made.
        String json = String.format("{\"username\":\"%s\", \"password\":\"%s\", \"sqlQuery\":\"%s\"}", escapeJson(username), escapeJson(password), escapeJson(sqlQuery));
        RequestBody body = RequestBody.create(json, MediaType.parse("application/json; charset=utf-8"));

        Request request = new Request.Builder()
                .url(API_BASE_URL + "sql/execute")  // Bağlantı adresi
                .post(body)
                .addHeader("Content-Type", "application/json; utf-8")
                .addHeader("Accept", "application/json")
                .build();

        // try-with-resources closes the response on both the success and the error path. On
        // success the body is never read.
        try (Response response = client.newCall(request).execute()) {
            // Only a 2xx status counts as success. Any other status is logged and rethrown as
            // IOException, and network failures from execute() propagate to the caller unchanged.
            if (response.isSuccessful()) {
                System.out.println("SQL query executed successfully.");
            } else {
                System.out.println("Error executing SQL query. Response code: " + response.code());
                throw new IOException("Error executing SQL query. Response code: " + response.code());
            }
        }
    }

    /**
     * Runs a query on "sql/executeWithResult" and expects the reply body to be a JSON array. Each
     * element comes back as its string form. A non-array body makes the JSONArray constructor
     * throw, which reaches the caller.
     */
    public static String[] executeSqlWithResult(String username, String password, String sqlQuery) throws Exception {
        OkHttpClient client = new OkHttpClient();

        // Same hand-built payload and escaping as executeSql; only the endpoint and the result
        // handling differ.
        String json = String.format("{\"username\":\"%s\", \"password\":\"%s\", \"sqlQuery\":\"%s\"}", escapeJson(username), escapeJson(password), escapeJson(sqlQuery));
        RequestBody body = RequestBody.create(json, MediaType.parse("application/json; charset=utf-8"));

        Request request = new Request.Builder()
                .url(API_BASE_URL + "sql/executeWithResult")  // Bağlantı adresi
                .post(body)
                .addHeader("Content-Type", "application/json; utf-8")
                .addHeader("Accept", "application/json")
                .build();

        try (Response response = client.newCall(request).execute()) {
            if (response.isSuccessful()) {
                // string() reads the whole body in one go, and the body can be read only once per
                // response.
                String string = response.body().string();
                //gelen JSON dizisinden array oluşturuyoruz
                JSONArray dizi = new JSONArray(string);
                // The result has one slot per array element, filled in order by optString. For
                // example, a body of ["A1","B2",3] yields {"A1","B2","3"}.
                String[]sonuc = new String[dizi.length()];
                for (int i = 0; i < dizi.length(); i++) {
                    sonuc[i] = dizi.optString(i);
                }
                return sonuc;
            } else {
                System.out.println("Error executing SQL query. Response code: " + response.code());
                // A non-2xx status returns an empty array instead of throwing. A caller therefore
                // sees the same result for a failed call as for a query that returned no rows.
                return new String[]{};
            }
        }
    }

    /**
     * SQL sorgusunu çalıştırır ve işlemin başarılı olup olmadığını boolean olarak döner.
     *
     * @param username Kullanıcı adı
     * @param password Kullanıcının şifresi
     * @param sqlQuery Çalıştırılacak SQL sorgusu
     * @return İşlem başarılıysa true, başarısızsa false
     * @throws Exception URL oluşturma veya HTTP isteğinde hata olursa
     */
    public static boolean executeSqlWithBooleanResult(String username, String password, String sqlQuery) throws Exception {
        // Same request shape as the other SQL helpers, sent to "sql/executeWithBooleanResult".
        OkHttpClient client = new OkHttpClient();

        String json = String.format("{\"username\":\"%s\", \"password\":\"%s\", \"sqlQuery\":\"%s\"}", escapeJson(username), escapeJson(password), escapeJson(sqlQuery));
        RequestBody body = RequestBody.create(json, MediaType.parse("application/json; charset=utf-8"));

        Request request = new Request.Builder()
                .url(API_BASE_URL + "sql/executeWithBooleanResult")  // Bağlantı adresi
                .post(body)
                .addHeader("Content-Type", "application/json; utf-8")
                .addHeader("Accept", "application/json")
                .build();

        try (Response response = client.newCall(request).execute()) {
            if (response.isSuccessful()) {
                // The raw body text is parsed directly, without any JSON decoding.
                String result = response.body().string();
                // Boolean.parseBoolean returns true only for the text "true", in any letter case.
                // A body such as "1", a quoted "\"true\"" or an object all become false.
                return Boolean.parseBoolean(result);  // Gelen "true" veya "false" değerini boolean'a çeviriyoruz.
            } else {
                System.out.println("Error executing SQL query. Response code: " + response.code());
                // A non-2xx status also yields false, so a caller cannot tell a rejected query
                // from an HTTP error. Network failures still throw.
                return false;
            }
        }
    }

    // JSON için özel karakterlerin escape edilmesi
    private static String escapeJson(String value) {
        // Backslashes must be doubled first. If quotes were escaped first, the backslash just
        // added in front of each quote would be doubled again, for example a"b would become a\\"b
        // instead of a\"b. Only the listed characters are replaced; any other character passes
        // through unchanged. A null value throws NullPointerException.
        return value.replace("\\", "\\\\")
                .replace("\"", "\\\"")
                .replace("\b", "\\b")
                .replace("\f", "\\f")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
                .replace("\t", "\\t");
    }

    /**
     * Posts a stock card to "Stok/StokKaydet". Credentials come from the arguments, and the
     * terminal number and license come from GlobalVariables. Returns true only for a 2xx reply.
     */
    public boolean kaydetStok(String kullaniciAdi, String sifre, StokKartiAc stokKartiAc) {
        OkHttpClient client = new OkHttpClient();
        // Starts as false, so any exception caught below leads to a false return.
        boolean basarili = false;
        try {
            // Endpoint'in tam URL'sini oluştur
            String url = API_BASE_URL + "Stok/StokKaydet";

            // Stok kartını JSON formatında hazırla
            JSONObject jsonObject = new JSONObject();
            // JSONObject.put with a null value removes the key, so any null getter result is left
            // out of the payload instead of being sent as null.
            jsonObject.put("Username", kullaniciAdi);
            jsonObject.put("Password", sifre);
            jsonObject.put("TerminalNo", GlobalVariables.terminalNumarasi);
            jsonObject.put("TerminalLisansNumarasi", GlobalVariables.terminalLisansNumarasi);
            jsonObject.put("StokKodu", stokKartiAc.getStokKodu());
            jsonObject.put("StokAdi", stokKartiAc.getStokAdi());
            jsonObject.put("Barkod", stokKartiAc.getBarkod());
            jsonObject.put("PartiKodu", stokKartiAc.getPartiKodu());
            jsonObject.put("DetayTakip", stokKartiAc.getDetayTakip());
            jsonObject.put("LotNo", stokKartiAc.getLotNo());


            // The body uses the shared JSON media type, which carries an explicit UTF-8 charset.
            RequestBody body = RequestBody.create(jsonObject.toString(), JSON);


            Request request = new Request.Builder()
                    .url(url)
                    .post(body)
                    .addHeader("Content-Type", "application/json")
                    .addHeader("Accept", "application/json")
                    .build();
            try (Response response = client.newCall(request).execute()) {
                if (response.isSuccessful()) {
                    basarili = true;
                } else {
                    basarili = false;
                    System.out.println("Hata kodu: " + response.code());
                }
            }
        } catch (Exception e) {
            // Every failure is caught and only printed, including JSON building, URL and network
            // errors. The caller sees nothing but the false result.
            e.printStackTrace();
        }
        return basarili;
    }

    /**
     * Builds the order payload used by kaydetGenel. The top-level login comes from the signed-in
     * user in GlobalVariables, while the separate kullaniciAdi and sifre fields come from the
     * StokHar itself. Keys here begin in lower case, such as "username" and "chHar_SeriNo". The
     * kaydetStokHar methods send "Username" and "ChHar_SeriNo", so each endpoint's key spelling
     * must be kept as it is.
     */
    private JSONObject stokHarToJson(StokHar stokHar, String terminalLisansNumarasi) throws Exception {
        JSONObject jsonObject = new JSONObject();
        // StokHar değerlerini ekle
        jsonObject.put("username", GlobalVariables.girisYapanKullaniciAdi);
        jsonObject.put("password", GlobalVariables.girisYapanKullaniciSifre);
        jsonObject.put("terminalNo", GlobalVariables.terminalNumarasi);
        jsonObject.put("terminalLisansNumarasi", GlobalVariables.terminalLisansNumarasi);
        jsonObject.put("kullaniciAdi", stokHar.getKullaniciAdi());
        jsonObject.put("sifre", stokHar.getSifre());
        jsonObject.put("sth_evrakno_seri", stokHar.getSth_evrakno_seri());
        jsonObject.put("sth_evrakno_sira", stokHar.getSth_evrakno_sira());
        jsonObject.put("sth_tarih", stokHar.getSth_tarih());
        jsonObject.put("sth_belgeno", stokHar.getSth_belgeno());
        jsonObject.put("sth_satirno", stokHar.getSth_satirno());
        jsonObject.put("sth_belge_tarih", stokHar.getSth_belge_tarih());
        jsonObject.put("sth_plasiyer_kodu", stokHar.getSth_plasiyer_kodu());
        jsonObject.put("sth_cari_kodu", stokHar.getSth_cari_kodu());
        jsonObject.put("sth_stok_kod", stokHar.getSth_stok_kod());
        jsonObject.put("sth_b_fiyat", stokHar.getSth_b_fiyat());
        jsonObject.put("sth_miktar", stokHar.getSth_miktar());
        jsonObject.put("sth_birim_pntr", stokHar.getSth_birim_pntr());
        jsonObject.put("sth_tutar", stokHar.getSth_tutar());
        jsonObject.put("sth_iskonto1", stokHar.getSth_iskonto1());
        jsonObject.put("sth_iskonto2", stokHar.getSth_iskonto2());
        jsonObject.put("sth_iskonto3", stokHar.getSth_iskonto3());
        jsonObject.put("sth_iskonto4", stokHar.getSth_iskonto4());
        jsonObject.put("sth_iskonto5", stokHar.getSth_iskonto5());
        jsonObject.put("sth_iskonto6", stokHar.getSth_iskonto6());
        jsonObject.put("sth_vergi_pntr", stokHar.getSth_vergi_pntr());
        jsonObject.put("sth_vergi", stokHar.getSth_vergi());
        jsonObject.put("sth_aciklama", stokHar.getSth_aciklama());
        jsonObject.put("sth_aciklama2", stokHar.getSth_aciklama2());
        jsonObject.put("sth_giris_depo_no", stokHar.getSth_giris_depo_no());
        jsonObject.put("sth_cikis_depo_no", stokHar.getSth_cikis_depo_no());
        jsonObject.put("sth_doviz_kodu", stokHar.getSth_doviz_kodu());
        jsonObject.put("sth_stok_doviz_cinsi", stokHar.getSth_stok_doviz_cinsi());
        jsonObject.put("sth_stok_sormerk", stokHar.getSth_stok_sormerk());
        jsonObject.put("sth_adres_no", stokHar.getSth_adres_no());
        jsonObject.put("sip_Guid", stokHar.getSip_Guid());
        jsonObject.put("ssip_Guid", stokHar.getSsip_Guid());
        jsonObject.put("sth_parti_kodu", stokHar.getSth_parti_kodu());
        jsonObject.put("sth_lot_no", stokHar.getSth_lot_no());
        jsonObject.put("sth_disticaret_turu", stokHar.getSth_disticaret_turu());
        jsonObject.put("chHar_SeriNo", stokHar.getChHar_SeriNo());
        jsonObject.put("mbtTakipNoAna", stokHar.getMbtTakipNoAna());
        jsonObject.put("mbtTakipNoDetay", stokHar.getMbtTakipNoDetay());
        jsonObject.put("sth_tip", stokHar.getSth_tip());
        jsonObject.put("sth_cins", stokHar.getSth_cins());
        jsonObject.put("sth_evraktip", stokHar.getSth_evraktip());
        jsonObject.put("sth_normal_iade", stokHar.getSth_normal_iade());
        jsonObject.put("sth_fileid", stokHar.getSth_fileid());
        jsonObject.put("sth_nakliyedeposu", stokHar.getSth_nakliyedeposu());
        jsonObject.put("sth_nakliyedurumu", stokHar.getSth_nakliyedurumu());
        jsonObject.put("sth_exim_kodu", stokHar.getSth_exim_kodu());

        // From here on the keys switch to capitalised names; they are sent exactly as written.
        jsonObject.put("BedenKodu", stokHar.getBedenKodu());
        jsonObject.put("BedenNumarasi", stokHar.getBedenNumarasi());
        jsonObject.put("BedenMiktar", stokHar.getBedenMiktar());
        jsonObject.put("EvrakTipi", stokHar.getEvrakTipi());
        jsonObject.put("GirisCikisTipi", stokHar.getGirisCikisTipi());
        jsonObject.put("NormalIade", stokHar.getNormalIade());
        jsonObject.put("ProjeKodu", stokHar.getProjeKodu());
        jsonObject.put("AdresKodu", stokHar.getAdresKodu());
        jsonObject.put("HedefAdresKodu", stokHar.getHedefAdresKodu());


        jsonObject.put("KoliNo", stokHar.getKoliNo());
        jsonObject.put("KoliAdi", stokHar.getKoliAdi());
        jsonObject.put("OkutulanBarkod", stokHar.getOkutulanBarkod());
        jsonObject.put("BarkodTek", stokHar.getBarkodTek());

        jsonObject.put("RampaKodu", stokHar.getRampaKodu());
        return jsonObject;
    }

    /**
     * Sends a StokHar to one of four endpoints chosen by harTipi. Returns true only for a 2xx
     * reply.
     */
    public boolean kaydetGenel(StokHar stokHar, String harTipi, String terminalLisansNumarasi) {
        OkHttpClient client = new OkHttpClient();
        String url = "";
        // The match is on the exact text and is case-sensitive. A null harTipi throws
        // NullPointerException from the switch itself, before the try block.
        switch (harTipi) {
            case "SIPARISLER":
                url = API_BASE_URL + "Siparis/KaydetSiparis";
                break;
            case "KONSINYE_HAREKETLERI":
                url = API_BASE_URL + "KonsinyeHareketleri/konsinye-kaydet";
                break;
            case "PROFORMA_SIPARISLER":
                url = API_BASE_URL + "StokHar/proforma-siparis-kaydet";
                break;
            case "DEPOLAR_ARASI_SIPARISLER":
                url = API_BASE_URL + "StokHar/depolar-arasi-siparis-kaydet";
                break;

            // An unrecognised type returns false without building a payload or making any network
            // call.
            default:
                return false;
        }

        try {
            JSONObject jsonObject = stokHarToJson(stokHar, terminalLisansNumarasi);
            RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));
            // Unlike the other methods, this request sets no Accept or Content-Type headers of its
            // own. The body's media type is the only content-type information sent.
            Request request = new Request.Builder().url(url).post(body).build();
            try (Response response = client.newCall(request).execute()) {
                if (response.isSuccessful()) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Posts one stock-count row to "Sayim/SaveSayim". Credentials come from the arguments, and the
     * terminal number and license come from GlobalVariables. Returns true only for a 2xx reply.
     */
    public boolean kaydetSayim(String username, String password, SayimTablosu sayimTablosu) {
        OkHttpClient client = new OkHttpClient();
        boolean basarili = false;
        try {
            // This local JSONObject is named like the model class, while the lower-case parameter
            // is the source of every field. Swapping the two names would not compile.
            JSONObject SayimTablosu = new JSONObject();
            SayimTablosu.put("Username", username);
            SayimTablosu.put("Password", password);
            SayimTablosu.put("TerminalNo", GlobalVariables.terminalNumarasi);
            SayimTablosu.put("TerminalLisansNumarasi", GlobalVariables.terminalLisansNumarasi);
            SayimTablosu.put("MbtTakipNoAna", sayimTablosu.getMbtTakipNoAna());
            SayimTablosu.put("TakipNo", sayimTablosu.getTakipNo());
            SayimTablosu.put("AdresKodu", sayimTablosu.getAdresKodu());
            SayimTablosu.put("OkutulanBarkod", sayimTablosu.getOkutulanBarkod());
            SayimTablosu.put("BarkodTek", sayimTablosu.getBarkodTek());
            SayimTablosu.put("sym_Guid", sayimTablosu.getSym_Guid());
            SayimTablosu.put("sym_tarihi", sayimTablosu.getSym_tarihi());
            SayimTablosu.put("sym_depono", sayimTablosu.getSym_depono());
            SayimTablosu.put("sym_evrakno", sayimTablosu.getSym_evrakno());
            SayimTablosu.put("sym_satirno", sayimTablosu.getSym_satirno());
            SayimTablosu.put("sym_Stokkodu", sayimTablosu.getSym_Stokkodu());
            SayimTablosu.put("sym_StokAdi", sayimTablosu.getSym_StokAdi());
            SayimTablosu.put("sym_miktar1", sayimTablosu.getSym_miktar1());
            SayimTablosu.put("sym_miktar2", sayimTablosu.getSym_miktar2());
            SayimTablosu.put("sym_miktar3", sayimTablosu.getSym_miktar3());
            SayimTablosu.put("sym_miktar4", sayimTablosu.getSym_miktar4());
            SayimTablosu.put("sym_miktar5", sayimTablosu.getSym_miktar5());
            SayimTablosu.put("sym_birimpntr", sayimTablosu.getSym_birimpntr());
            SayimTablosu.put("sym_barkod", sayimTablosu.getSym_barkod());
            SayimTablosu.put("sym_renkno", sayimTablosu.getSym_renkno());
            SayimTablosu.put("sym_bedenno", sayimTablosu.getSym_bedenno());
            SayimTablosu.put("sym_parti_kodu", sayimTablosu.getSym_parti_kodu());
            SayimTablosu.put("sym_lot_no", sayimTablosu.getSym_lot_no());
            SayimTablosu.put("sym_serino", sayimTablosu.getSym_serino());

            // All the count fields are sent as a flat object, with null getter results left out as
            // JSONObject.put drops them.
            RequestBody body = RequestBody.create(SayimTablosu.toString(), MediaType.parse("application/json; charset=utf-8"));

            // Bağlantı adresi
            Request request = new Request.Builder()
                    .url(API_BASE_URL + "Sayim/SaveSayim")
                    .post(body)
                    .addHeader("Content-Type", "application/json; utf-8")
                    .addHeader("Accept", "application/json")
                    .build();

            try (Response response = client.newCall(request).execute()) {
                if (response.isSuccessful()) {
                    basarili = true;
                } else {
                    basarili = false;
                    // A non-2xx status leaves basarili false and only logs the code.
                    System.out.println("Error executing request. Response code: " + response.code());
                }
            }
        } catch (Exception e) {
            // Any exception is printed, and the method returns the initial false.
            e.printStackTrace();
        }
        return basarili;
    }

    /**
     * Posts a StokHar to "StokHar/StokHarKaydet" and returns the server's reply split into
     * strings. On failure the first two slots stay "-1" and the third slot holds the reason.
     */
    public String[] kaydetStokHarV4(StokHar stokHar) {
        // Varsayılan olarak hata dönecek dizi
        String[] sonuc = {"-1", "-1", "İşlem Başlamadı"};
        OkHttpClient client = new OkHttpClient();
        try {
            JSONObject stokHarJson = new JSONObject();
            // Login fields come from the signed-in user in GlobalVariables; the StokHar's own
            // kullaniciAdi and sifre are sent as separate keys.
            stokHarJson.put("Username", GlobalVariables.girisYapanKullaniciAdi);
            stokHarJson.put("Password", GlobalVariables.girisYapanKullaniciSifre);
            stokHarJson.put("TerminalNo", GlobalVariables.terminalNumarasi);
            stokHarJson.put("TerminalLisansNumarasi", GlobalVariables.terminalLisansNumarasi);
            stokHarJson.put("kullaniciAdi", stokHar.getKullaniciAdi());
            stokHarJson.put("sifre", stokHar.getSifre());
            stokHarJson.put("sth_evrakno_seri", stokHar.getSth_evrakno_seri());
            stokHarJson.put("sth_evrakno_sira", stokHar.getSth_evrakno_sira());
            stokHarJson.put("sth_tarih", stokHar.getSth_tarih());
            stokHarJson.put("sth_belgeno", stokHar.getSth_belgeno());
            stokHarJson.put("sth_satirno", stokHar.getSth_satirno());
            stokHarJson.put("sth_belge_tarih", stokHar.getSth_belge_tarih());
            stokHarJson.put("sth_plasiyer_kodu", stokHar.getSth_plasiyer_kodu());
            stokHarJson.put("sth_cari_kodu", stokHar.getSth_cari_kodu());
            stokHarJson.put("sth_stok_kod", stokHar.getSth_stok_kod());
            stokHarJson.put("sth_b_fiyat", stokHar.getSth_b_fiyat());
            stokHarJson.put("sth_miktar", stokHar.getSth_miktar());
            stokHarJson.put("sth_birim_pntr", stokHar.getSth_birim_pntr());
            stokHarJson.put("sth_tutar", stokHar.getSth_tutar());
            stokHarJson.put("sth_iskonto1", stokHar.getSth_iskonto1());
            stokHarJson.put("sth_iskonto2", stokHar.getSth_iskonto2());
            stokHarJson.put("sth_iskonto3", stokHar.getSth_iskonto3());
            stokHarJson.put("sth_iskonto4", stokHar.getSth_iskonto4());
            stokHarJson.put("sth_iskonto5", stokHar.getSth_iskonto5());
            stokHarJson.put("sth_iskonto6", stokHar.getSth_iskonto6());
            stokHarJson.put("sth_vergi_pntr", stokHar.getSth_vergi_pntr());
            stokHarJson.put("sth_vergi", stokHar.getSth_vergi());
            stokHarJson.put("sth_aciklama", stokHar.getSth_aciklama());
            stokHarJson.put("sth_aciklama2", stokHar.getSth_aciklama2());
            stokHarJson.put("sth_giris_depo_no", stokHar.getSth_giris_depo_no());
            stokHarJson.put("sth_cikis_depo_no", stokHar.getSth_cikis_depo_no());
            stokHarJson.put("sth_doviz_kodu", stokHar.getSth_doviz_kodu());
            stokHarJson.put("sth_stok_doviz_cinsi", stokHar.getSth_stok_doviz_cinsi());
            stokHarJson.put("sth_stok_sormerk", stokHar.getSth_stok_sormerk());
            stokHarJson.put("sth_adres_no", stokHar.getSth_adres_no());
            stokHarJson.put("sip_Guid", stokHar.getSip_Guid());
            stokHarJson.put("ssip_Guid", stokHar.getSsip_Guid());
            stokHarJson.put("sth_parti_kodu", stokHar.getSth_parti_kodu());
            stokHarJson.put("sth_lot_no", stokHar.getSth_lot_no());
            stokHarJson.put("sth_disticaret_turu", stokHar.getSth_disticaret_turu());
            stokHarJson.put("ChHar_SeriNo", stokHar.getChHar_SeriNo());
            stokHarJson.put("MbtTakipNoAna", stokHar.getMbtTakipNoAna());
            stokHarJson.put("MbtTakipNoDetay", stokHar.getMbtTakipNoDetay());
            stokHarJson.put("sth_tip", stokHar.getSth_tip());
            stokHarJson.put("sth_cins", stokHar.getSth_cins());
            stokHarJson.put("sth_evraktip", stokHar.getSth_evraktip());
            stokHarJson.put("sth_normal_iade", stokHar.getSth_normal_iade());
            stokHarJson.put("sth_fileid", stokHar.getSth_fileid());
            stokHarJson.put("sth_nakliyedeposu", stokHar.getSth_nakliyedeposu());
            stokHarJson.put("sth_nakliyedurumu", stokHar.getSth_nakliyedurumu());
            stokHarJson.put("BedenKodu", stokHar.getBedenKodu());
            stokHarJson.put("BedenNumarasi", stokHar.getBedenNumarasi());
            stokHarJson.put("BedenMiktar", stokHar.getBedenMiktar());
            stokHarJson.put("EvrakTipi", stokHar.getEvrakTipi());
            stokHarJson.put("GirisCikisTipi", stokHar.getGirisCikisTipi());
            stokHarJson.put("NormalIade", stokHar.getNormalIade());
            stokHarJson.put("ProjeKodu", stokHar.getProjeKodu());
            stokHarJson.put("AdresKodu", stokHar.getAdresKodu());
            stokHarJson.put("HedefAdresKodu", stokHar.getHedefAdresKodu());
            stokHarJson.put("sth_exim_kodu", stokHar.getSth_exim_kodu());
            stokHarJson.put("OkutulanBarkod", stokHar.getOkutulanBarkod());
            stokHarJson.put("BarkodTek", stokHar.getBarkodTek());
            stokHarJson.put("KoliNo", stokHar.getKoliNo());
            stokHarJson.put("KoliAdi", stokHar.getKoliAdi());
            stokHarJson.put("RampaKodu", stokHar.getRampaKodu());

            // The payload carries the same keys as kaydetStokHarV3, so a change to one should be
            // mirrored in the other.
            RequestBody body = RequestBody.create(stokHarJson.toString(), MediaType.parse("application/json; charset=utf-8"));

            Request request = new Request.Builder()
                    .url(API_BASE_URL + "StokHar/StokHarKaydet")
                    .post(body)
                    .addHeader("Content-Type", "application/json; utf-8")
                    .addHeader("Accept", "application/json")
                    .build();

            try (Response response = client.newCall(request).execute()) {
                // When secilenSirket contains the fixed marker string, the thread sleeps for 3
                // seconds after the response headers arrive and before the body is read, while the
                // response is still open. A null secilenSirket, or an interrupt during the sleep,
                // falls into the catch below.
                if (GlobalVariables.secilenSirket.contains("MAKPAR")) {
                    Thread.sleep(3000);
                }

                if (response.isSuccessful()) {
                    //sorun yok dönen değerden dizi oluşturuyoruz
                    String responseString = response.body().string();
                    // The reply is read as a flat array by removing every bracket and double quote
                    // and then splitting on commas. For example, ["12","3","OK"] becomes
                    // {"12","3","OK"}. A value that contains a comma becomes two elements, and
                    // quotes inside values are lost.
                    if (!responseString.isEmpty()) {
                        responseString = responseString.replace("[", "");
                        responseString = responseString.replace("]", "");
                        responseString = responseString.replace("\"", "");
                        // The split replaces the default array, so the length follows the reply. A
                        // body of "5" gives a one-element array, and callers must check the length
                        // before reading index 2.
                        sonuc = responseString.split(",");
                    }
                } else {
                    // API'den gelen hata kodunu sonuca yaz
                    sonuc[2] = "Hata: " + response.code();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The exception message replaces the default text. A null message gives "Hata: null".
            sonuc[2] = "Hata: " + e.getMessage();
        }

        return sonuc;
    }

    /**
     * Same payload, parsing and error handling as kaydetStokHarV4, sent to
     * "StokHar/StokHarKaydetV3", without the conditional 3-second pause.
     */
    public String[] kaydetStokHarV3(StokHar stokHar) {
        // Varsayılan olarak hata dönecek dizi
        String[] sonuc = {"-1", "-1", "İşlem Başlamadı"};
        OkHttpClient client = new OkHttpClient();
        try {
            JSONObject stokHarJson = new JSONObject();
            stokHarJson.put("Username", GlobalVariables.girisYapanKullaniciAdi);
            stokHarJson.put("Password", GlobalVariables.girisYapanKullaniciSifre);
            stokHarJson.put("TerminalNo", GlobalVariables.terminalNumarasi);
            stokHarJson.put("TerminalLisansNumarasi", GlobalVariables.terminalLisansNumarasi);
            stokHarJson.put("kullaniciAdi", stokHar.getKullaniciAdi());
            stokHarJson.put("sifre", stokHar.getSifre());
            stokHarJson.put("sth_evrakno_seri", stokHar.getSth_evrakno_seri());
            stokHarJson.put("sth_evrakno_sira", stokHar.getSth_evrakno_sira());
            stokHarJson.put("sth_tarih", stokHar.getSth_tarih());
            stokHarJson.put("sth_belgeno", stokHar.getSth_belgeno());
            stokHarJson.put("sth_satirno", stokHar.getSth_satirno());
            stokHarJson.put("sth_belge_tarih", stokHar.getSth_belge_tarih());
            stokHarJson.put("sth_plasiyer_kodu", stokHar.getSth_plasiyer_kodu());
            stokHarJson.put("sth_cari_kodu", stokHar.getSth_cari_kodu());
            stokHarJson.put("sth_stok_kod", stokHar.getSth_stok_kod());
            stokHarJson.put("sth_b_fiyat", stokHar.getSth_b_fiyat());
            stokHarJson.put("sth_miktar", stokHar.getSth_miktar());
            stokHarJson.put("sth_birim_pntr", stokHar.getSth_birim_pntr());
            stokHarJson.put("sth_tutar", stokHar.getSth_tutar());
            stokHarJson.put("sth_iskonto1", stokHar.getSth_iskonto1());
            stokHarJson.put("sth_iskonto2", stokHar.getSth_iskonto2());
            stokHarJson.put("sth_iskonto3", stokHar.getSth_iskonto3());
            stokHarJson.put("sth_iskonto4", stokHar.getSth_iskonto4());
            stokHarJson.put("sth_iskonto5", stokHar.getSth_iskonto5());
            stokHarJson.put("sth_iskonto6", stokHar.getSth_iskonto6());
            stokHarJson.put("sth_vergi_pntr", stokHar.getSth_vergi_pntr());
            stokHarJson.put("sth_vergi", stokHar.getSth_vergi());
            stokHarJson.put("sth_aciklama", stokHar.getSth_aciklama());
            stokHarJson.put("sth_aciklama2", stokHar.getSth_aciklama2());
            stokHarJson.put("sth_giris_depo_no", stokHar.getSth_giris_depo_no());
            stokHarJson.put("sth_cikis_depo_no", stokHar.getSth_cikis_depo_no());
            stokHarJson.put("sth_doviz_kodu", stokHar.getSth_doviz_kodu());
            stokHarJson.put("sth_stok_doviz_cinsi", stokHar.getSth_stok_doviz_cinsi());
            stokHarJson.put("sth_stok_sormerk", stokHar.getSth_stok_sormerk());
            stokHarJson.put("sth_adres_no", stokHar.getSth_adres_no());
            stokHarJson.put("sip_Guid", stokHar.getSip_Guid());
            stokHarJson.put("ssip_Guid", stokHar.getSsip_Guid());
            stokHarJson.put("sth_parti_kodu", stokHar.getSth_parti_kodu());
            stokHarJson.put("sth_lot_no", stokHar.getSth_lot_no());
            stokHarJson.put("sth_disticaret_turu", stokHar.getSth_disticaret_turu());
            stokHarJson.put("ChHar_SeriNo", stokHar.getChHar_SeriNo());
            stokHarJson.put("MbtTakipNoAna", stokHar.getMbtTakipNoAna());
            stokHarJson.put("MbtTakipNoDetay", stokHar.getMbtTakipNoDetay());
            stokHarJson.put("sth_tip", stokHar.getSth_tip());
            stokHarJson.put("sth_cins", stokHar.getSth_cins());
            stokHarJson.put("sth_evraktip", stokHar.getSth_evraktip());
            stokHarJson.put("sth_normal_iade", stokHar.getSth_normal_iade());
            stokHarJson.put("sth_fileid", stokHar.getSth_fileid());
            stokHarJson.put("sth_nakliyedeposu", stokHar.getSth_nakliyedeposu());
            stokHarJson.put("sth_nakliyedurumu", stokHar.getSth_nakliyedurumu());
            stokHarJson.put("BedenKodu", stokHar.getBedenKodu());
            stokHarJson.put("BedenNumarasi", stokHar.getBedenNumarasi());
            stokHarJson.put("BedenMiktar", stokHar.getBedenMiktar());
            stokHarJson.put("EvrakTipi", stokHar.getEvrakTipi());
            stokHarJson.put("GirisCikisTipi", stokHar.getGirisCikisTipi());
            stokHarJson.put("NormalIade", stokHar.getNormalIade());
            stokHarJson.put("ProjeKodu", stokHar.getProjeKodu());
            stokHarJson.put("AdresKodu", stokHar.getAdresKodu());
            stokHarJson.put("HedefAdresKodu", stokHar.getHedefAdresKodu());
            stokHarJson.put("sth_exim_kodu", stokHar.getSth_exim_kodu());
            stokHarJson.put("OkutulanBarkod", stokHar.getOkutulanBarkod());
            stokHarJson.put("BarkodTek", stokHar.getBarkodTek());
            stokHarJson.put("KoliNo", stokHar.getKoliNo());
            stokHarJson.put("KoliAdi", stokHar.getKoliAdi());
            stokHarJson.put("RampaKodu", stokHar.getRampaKodu());

            RequestBody body = RequestBody.create(stokHarJson.toString(), MediaType.parse("application/json; charset=utf-8"));

            Request request = new Request.Builder()
                    .url(API_BASE_URL + "StokHar/StokHarKaydetV3")
                    .post(body)
                    .addHeader("Content-Type", "application/json; utf-8")
                    .addHeader("Accept", "application/json")
                    .build();

            try (Response response = client.newCall(request).execute()) {
                if (response.isSuccessful()) {
                    //sorun yok dönen değerden dizi oluşturuyoruz
                    String responseString = response.body().string();
                    // The same bracket- and quote-stripping split as in V4. A reply of
                    // ["7","1","Kaydedildi"] gives a three-element array.
                    if (!responseString.isEmpty()) {
                        responseString = responseString.replace("[", "");
                        responseString = responseString.replace("]", "");
                        responseString = responseString.replace("\"", "");
                        sonuc = responseString.split(",");
                    }
                } else {
                    // API'den gelen hata kodunu sonuca yaz
                    sonuc[2] = "Hata: " + response.code();
                }
            }
        } catch (Exception e) {
            // Any failure before or during the call is printed and reported in slot 2 instead of
            // being thrown.
            e.printStackTrace();
            sonuc[2] = "Hata: " + e.getMessage();
        }

        return sonuc;
    }
}

/*
 * Loads one user's module permissions from the MBTYETKILER table into public static int flags,
 * which every screen can read without holding an instance. The bulk loader first zeroes every int
 * flag by reflection, then reads all of the user's rows and copies each row's IZIN into the flag
 * named by its MODULKODU through a chain of explicit string comparisons. The single-permission
 * refresher queries one code and writes its value into the field whose name equals that code
 * upper-cased, so for that path the field names are the lookup keys. Both methods get their
 * connection from SQLConnectionHelper and release it through SQLConnectionHelper.closeConnection
 * in a finally block. Because all state is static, loading for a new user overwrites the previous
 * user's flags for every caller.
 */
package com.milavo.mikroandroid.islemler;

import android.util.Log;

import com.milavo.mikroandroid.helpers.SQLConnectionHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Locale;

/**
 * Shared permission store: each int flag holds the raw IZIN value from the table, 0 after a reset,
 * and nothing here checks its range. A field renamed or added without a matching branch in the
 * loader stays 0 after a bulk load, but it can still be refreshed by name through
 * KullaniciYetkiKontrolEt.
 */
public class Terminal_KullaniciYetkileri {
    /**
     * Neither method shown reads or writes this field, and the reflective reset in the loader
     * skips it because its type is String, not int.
     */
    public static String KULLANICI_ADI=  "";

    /**
     * The trailing comments give each code's meaning. The loader sets the field by comparing
     * against the code written in its own branch, so both names must stay in step. The refresher
     * resolves the field from the code string, so the field name itself must equal the upper-cased
     * code.
     */
    public static int SUPERVISOR = 0;//SUPERVISOR Yetkisi
    public static int STOK_KARTI = 0;//Stok Karti
    public static int PARTI_LOT_KARTI = 0;//Stok Parti Lot Karti Olusturma
    public static int PARTI_LOT_KARTI_SILME = 0;//Stok Parti Lot Karti Silme
    public static int PARTI_LOT_KARTI_DUZENLEME = 0;//Stok Parti Lot Karti Düzenleme
    public static int MAL_KABUL = 0;//MAL KABUL
    public static int PLANLI_MAL_KABUL = 0;//Planli Mal Kabul
    public static int SICAK_SATIS_MAL_KABUL = 0;//Sicak Satis Mal Kabul
    public static int SEVKIYAT = 0;//Sevkiyat
    public static int PLANLI_SEVKIYAT = 0;//Planli Sevkiyat
    public static int DINAMIK_DEPO_DUZELTME = 0;//Dinamik Depo Düzeltme
    public static int DEPOLAR_ARASI_SIPARIS = 0;//Depolar Arasi Siparis
    public static int DEPOLAR_ARASI_SEVKIYAT = 0;//Depolar Arasi Sevkiyat
    public static int DEPOLAR_ARASI_SEVKIYAT_IADE = 0;//Depolar Arasi Sevkiyat Iade
    public static int DEPO_CIKIS_FISI = 0;//Depo Cikis Fisi
    public static int DEPO_GIRIS_FISI = 0;//Depo Giris Fisi
    public static int PROFORMA_SIPARIS = 0;//Proforma Siparis
    public static int REYON_SIPARIS = 0;//REYON SIPARIS
    public static int SAYIM = 0;//SAYIM
    public static int ETIKET_YAZDIRMA = 0;//Stok Etiketi Yazdirma
    public static int SEVKIYAT_ETIKETI_YAZDIRMA = 0;//Sevkiyat Etiketi Yazdirma
    public static int SIPARIS_YAZDIRMA = 0;//Siparis Yazdirma
    public static int IRSALIYE_YAZDIRMA = 0;//Irsaliye Yazdirma
    public static int DAT_YAZDIRMA = 0;//DAT Yazdirma
    public static int FATURA_YAZDIRMA = 0;//FATURA Yazdirma
    public static int ESKI_EVRAKLARI_DEGISTIRME = 0;//Eski Evraklari Değiştirme
    public static int ESKI_EVRAKLARI_SILME = 0;//Eski Evraklari Silme
    public static int FIYAT_GOR = 0;//Fiyat Görme
    public static int DIGER_DEPO_FIYAT_GOR = 0;//Diger Deponun Fiyatlarini Görme
    public static int DIGER_DEPO_STOK_GOR = 0;//Diger Deponun Stoklarini Görme

    /**
     * These four flags follow the same rule as the rest. Each is filled only when a row's
     * upper-cased MODULKODU equals its exact field name, so a shortened or misspelled code in the
     * table leaves it at 0.
     */
    public static int DEPOLAR_ARASI_NAKLIYE_KONTROLLU = 0;//Depolar Arasi Naklige Kontrollü Irsaliye
    public static int DEPOLAR_ARASI_NAKLIYE_KONTROLSUZ = 0;//Depolar Arasi Naklige Kontrollsüz Irsaliye
    public static int DEPOLAR_ARASI_NAKLIYE_KONTROLSUZ_IADE = 0;//Depolar Arasi Naklige Kontrollsüz Iade Irsaliye
    public static int DEPOLAR_ARASI_NAKLIYE_KABUL = 0;//Depolar Arasi Naklige Mal Kabul
    public static int AYARLAR = 0;//Ayarlar
    /**
     * The e-commerce group is matched by the branches under the eticaret marker in the loader. For
     * example, a row with MODULKODU "eticaret_hizlisayim" and IZIN 1 sets ETICARET_HIZLISAYIM to
     * 1.
     */
    public static int ETICARET_SIPARIS_HAZIRLAMA = 0;
    public static int ETICARET_DEPO_SAYIM = 0;
    public static int ETICARET_YERDEGISTIRME = 0;
    public static int ETICARET_IADE_KABUL_PERAKENDE = 0;
    public static int ETICARET_IADE_KABUL_TOPTAN = 0;
    public static int ETICARET_IADE_CIKIS_PERAKENDE = 0;
    public static int ETICARET_IADE_CIKIS_TOPTAN = 0;
    public static int ETICARET_DEPOSEVK = 0;
    public static int ETICARET_HIZLISAYIM = 0;
    public static int ETICARET_GELENNAKLIYE = 0;
    public static int ETICARET_MALKABUL = 0;
    /**
     * From here to the end of the field list, the branch order in the loader matches the
     * declaration order. Keep a new flag's branch beside it so a missing branch is easy to spot.
     */
    public static int SON5_ALIS_FIYATI_GORME = 0;
    public static int STOKVIRMAN = 0;
    public static int UNIQUEETIKET = 0;
    public static int EVRAK_KILITLEME = 0;
    public static int MILLILESTIRME = 0;
    public static int FASON_GIRIS_FISI = 0;
    public static int FASON_CIKIS_FISI = 0;
    public static int PARTILOT_KISITLAMA = 0;
    public static int EVRAK_DETAY = 0;
    public static int BAKIM_TALEP = 0;
    public static int  BAKIM_TALEP_TUMDEPOLAR= 0;
    public static int  BAKIM_TALEP_YENI= 0;
    public static int  BAKIM_TALEP_YENI_TUKETICI= 0;
    /**
     * Invoice, collection, reservation, pallet, consumable and document-editing flags, loaded the
     * same way. Each is 0 unless a row for the user carries the matching code.
     */
    public static int TOPTAN_SATIS_FATURASI= 0;
    public static int PERAKENDE_SATIS_FATURASI= 0;
    public static int TAHSILAT= 0;
    public static int RECETE_VIRMAN= 0;
    public static int STOK_REZERVASYON= 0;
    public static int STOK_REZERVASYON_GUNCELLEME= 0;
    public static int PALET_TANIMLAMA= 0;
    public static int PALET_TANIMLAMA_GUNCELLEME= 0;
    public static int TOPTAN_ALIS_IADE_GIRIS= 0;
    public static int TOPTAN_SATIS_IADE_CIKIS= 0;
    public static int SARF_GIRIS= 0;
    public static int SARF_CIKIS= 0;
    public static int FISNO_DEGISTIRME= 0;
    public static int DEPO_DEGISTIRME= 0;
    public static int UST_BILGI_DEGISTIRME= 0;
    /**
     * Sets every flag to 0, then reads every permission row for the given user name and copies
     * each IZIN into its matching flag, so flags with no row for this user stay 0. Errors are
     * logged and swallowed, so the caller cannot tell a failed load from a user with no rows.
     */
    public void KullaniciYetkileriniYukle(String mevcutKullaniciAdi) {
        // Declared outside the try so that its scope covers the whole method. The finally block
        // releases the connection through the helper, not through this variable.
        Connection connection = null;
        try {
            // getFields returns only public fields, and every flag here is public static, so
            // setInt with a null target writes the static value. The reset runs before any
            // database work, so a previous user's permissions never survive a failed or partial
            // load.
            for (java.lang.reflect.Field yetki : Terminal_KullaniciYetkileri.class.getFields())
                if (yetki.getType() == int.class) yetki.setInt(null, 0);
            // If no connection can be obtained, the exception goes straight to the catch and every
            // flag stays 0.
            connection = SQLConnectionHelper.getConnection();

            // WITH (NOLOCK) is a SQL Server table hint that reads without taking shared locks. The
            // query therefore does not wait on concurrent writers, but it can return rows that are
            // not yet committed.
            String sql =
                    "SELECT * from MBTYETKILER  WITH (NOLOCK)  where KULLANICIADI=?";

            // The user name is bound as a parameter rather than concatenated into the SQL text, so
            // quotes or other special characters in the name cannot change the query.
            PreparedStatement statement = connection.prepareStatement(sql);
            // If the database takes longer than 30 seconds, executeQuery throws before any row is
            // read, the catch logs the error, and every flag keeps the 0 from the reset.
            statement.setQueryTimeout(30);
            // Matching is whatever KULLANICIADI equality gives on the server. Whether "Ali" and
            // "ali" find the same rows depends on the column collation, not on this code.
            statement.setString(1, mevcutKullaniciAdi);
            ResultSet rs = statement.executeQuery();
            // Each row is tested against every code in turn until one matches. If two rows map to
            // the same flag, for example "sayim" with IZIN 1 and "SAYIM" with IZIN 0, the later
            // row read wins. With no ORDER BY, the result then depends on the order the server
            // returns.
            while (rs.next()) {

                // Codes are compared after upper-casing in the root locale, so "sayim" and "SAYIM"
                // set the same flag on a Turkish device too.
                // Codes with no branch are ignored. A null MODULKODU throws here and ends the
                // loop: flags from earlier rows stay set, and later rows are skipped. getInt
                // returns 0 for a NULL IZIN.
                if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("SUPERVISOR") )
                    SUPERVISOR =  rs.getInt("IZIN");


                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("STOK_KARTI") )
                    STOK_KARTI=  rs.getInt("IZIN");

                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("PARTI_LOT_KARTI") )
                    PARTI_LOT_KARTI=  rs.getInt("IZIN");

                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("PARTI_LOT_KARTI_SILME") )
                    PARTI_LOT_KARTI_SILME=  rs.getInt("IZIN");

                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("PARTI_LOT_KARTI_DUZENLEME") )
                    PARTI_LOT_KARTI_DUZENLEME=  rs.getInt("IZIN");

                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("MAL_KABUL") )
                    MAL_KABUL=  rs.getInt("IZIN");

                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("PLANLI_MAL_KABUL") )
                    PLANLI_MAL_KABUL=  rs.getInt("IZIN");

                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("SICAK_SATIS_MAL_KABUL") )
                    SICAK_SATIS_MAL_KABUL=  rs.getInt("IZIN");

                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("SEVKIYAT") )
                    SEVKIYAT=  rs.getInt("IZIN");

                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("PLANLI_SEVKIYAT") )
                    PLANLI_SEVKIYAT=  rs.getInt("IZIN");

                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("DINAMIK_DEPO_DUZELTME") )
                    DINAMIK_DEPO_DUZELTME=  rs.getInt("IZIN");

                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("DEPOLAR_ARASI_SIPARIS") )
                    DEPOLAR_ARASI_SIPARIS=  rs.getInt("IZIN");

                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("DEPOLAR_ARASI_SEVKIYAT") )
                    DEPOLAR_ARASI_SEVKIYAT=  rs.getInt("IZIN");

                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("DEPOLAR_ARASI_SEVKIYAT_IADE") )
                    DEPOLAR_ARASI_SEVKIYAT_IADE=  rs.getInt("IZIN");

                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("DEPO_CIKIS_FISI") )
                    DEPO_CIKIS_FISI=  rs.getInt("IZIN");

                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("DEPO_GIRIS_FISI") )
                    DEPO_GIRIS_FISI=  rs.getInt("IZIN");

                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("PROFORMA_SIPARIS") )
                    PROFORMA_SIPARIS=  rs.getInt("IZIN");

                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("REYON_SIPARIS") )
                    REYON_SIPARIS=  rs.getInt("IZIN");

                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("SAYIM") )
                    SAYIM=  rs.getInt("IZIN");

                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("ETIKET_YAZDIRMA") )
                    ETIKET_YAZDIRMA=  rs.getInt("IZIN");

                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("SEVKIYAT_ETIKETI_YAZDIRMA") )
                    SEVKIYAT_ETIKETI_YAZDIRMA=  rs.getInt("IZIN");

                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("SIPARIS_YAZDIRMA") )
                    SIPARIS_YAZDIRMA=  rs.getInt("IZIN");

                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("IRSALIYE_YAZDIRMA") )
                    IRSALIYE_YAZDIRMA=  rs.getInt("IZIN");

                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("DAT_YAZDIRMA") )
                    DAT_YAZDIRMA=  rs.getInt("IZIN");

                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("FATURA_YAZDIRMA") )
                    FATURA_YAZDIRMA=  rs.getInt("IZIN");

                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("ESKI_EVRAKLARI_DEGISTIRME") )
                    ESKI_EVRAKLARI_DEGISTIRME=  rs.getInt("IZIN");

                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("ESKI_EVRAKLARI_SILME") )
                    ESKI_EVRAKLARI_SILME=  rs.getInt("IZIN");

                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("FIYAT_GOR") )
                    FIYAT_GOR=  rs.getInt("IZIN");

                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("DIGER_DEPO_FIYAT_GOR") )
                    DIGER_DEPO_FIYAT_GOR=  rs.getInt("IZIN");

                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("DIGER_DEPO_STOK_GOR") )
                    DIGER_DEPO_STOK_GOR=  rs.getInt("IZIN");

                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("DEPOLAR_ARASI_NAKLIYE_KONTROLLU") )
                    DEPOLAR_ARASI_NAKLIYE_KONTROLLU=  rs.getInt("IZIN");

                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("DEPOLAR_ARASI_NAKLIYE_KONTROLSUZ") )
                    DEPOLAR_ARASI_NAKLIYE_KONTROLSUZ=  rs.getInt("IZIN");

                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("DEPOLAR_ARASI_NAKLIYE_KONTROLSUZ_IADE") )
                    DEPOLAR_ARASI_NAKLIYE_KONTROLSUZ_IADE=  rs.getInt("IZIN");

                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("DEPOLAR_ARASI_NAKLIYE_KABUL") )
                    DEPOLAR_ARASI_NAKLIYE_KABUL=  rs.getInt("IZIN");

                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("AYARLAR") )
                    AYARLAR=  rs.getInt("IZIN");


                // eticaret
                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("ETICARET_SIPARIS_HAZIRLAMA") )
                    ETICARET_SIPARIS_HAZIRLAMA=  rs.getInt("IZIN");

                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("ETICARET_DEPO_SAYIM") )
                    ETICARET_DEPO_SAYIM=  rs.getInt("IZIN");

                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("ETICARET_YERDEGISTIRME") )
                    ETICARET_YERDEGISTIRME=  rs.getInt("IZIN");

                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("ETICARET_IADE_KABUL_PERAKENDE") )
                    ETICARET_IADE_KABUL_PERAKENDE=  rs.getInt("IZIN");

                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("ETICARET_IADE_KABUL_TOPTAN") )
                    ETICARET_IADE_KABUL_TOPTAN=  rs.getInt("IZIN");

                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("ETICARET_IADE_CIKIS_PERAKENDE") )
                    ETICARET_IADE_CIKIS_PERAKENDE=  rs.getInt("IZIN");

                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("ETICARET_IADE_CIKIS_TOPTAN") )
                    ETICARET_IADE_CIKIS_TOPTAN=  rs.getInt("IZIN");

                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("ETICARET_DEPOSEVK") )
                    ETICARET_DEPOSEVK=  rs.getInt("IZIN");

                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("ETICARET_HIZLISAYIM") )
                    ETICARET_HIZLISAYIM=  rs.getInt("IZIN");

                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("ETICARET_GELENNAKLIYE") )
                    ETICARET_GELENNAKLIYE=  rs.getInt("IZIN");

                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("ETICARET_MALKABUL") )
                    ETICARET_MALKABUL=  rs.getInt("IZIN");

                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("SON5_ALIS_FIYATI_GORME") )
                    SON5_ALIS_FIYATI_GORME=  rs.getInt("IZIN");

                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("STOKVIRMAN") )
                    STOKVIRMAN =  rs.getInt("IZIN");

                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("UNIQUEETIKET") )
                    UNIQUEETIKET =  rs.getInt("IZIN");

                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("EVRAK_KILITLEME") )
                    EVRAK_KILITLEME =  rs.getInt("IZIN");
                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("MILLILESTIRME") )
                    MILLILESTIRME =  rs.getInt("IZIN");
                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("FASON_GIRIS_FISI") )
                    FASON_GIRIS_FISI =  rs.getInt("IZIN");

                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("FASON_CIKIS_FISI") )
                    FASON_CIKIS_FISI =  rs.getInt("IZIN");
                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("PARTILOT_KISITLAMA") )
                    PARTILOT_KISITLAMA =  rs.getInt("IZIN");
                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("EVRAK_DETAY") )
                    EVRAK_DETAY =  rs.getInt("IZIN");

                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("BAKIM_TALEP") )
                    BAKIM_TALEP =  rs.getInt("IZIN");
                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("BAKIM_TALEP_TUMDEPOLAR") )
                    BAKIM_TALEP_TUMDEPOLAR =  rs.getInt("IZIN");
                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("BAKIM_TALEP_YENI") )
                    BAKIM_TALEP_YENI =  rs.getInt("IZIN");
                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("BAKIM_TALEP_YENI_TUKETICI") )
                    BAKIM_TALEP_YENI_TUKETICI =  rs.getInt("IZIN");
                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("TOPTAN_SATIS_FATURASI") )
                    TOPTAN_SATIS_FATURASI =  rs.getInt("IZIN");
                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("PERAKENDE_SATIS_FATURASI") )
                    PERAKENDE_SATIS_FATURASI =  rs.getInt("IZIN");
                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("TAHSILAT") )
                    TAHSILAT =  rs.getInt("IZIN");
                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("RECETE_VIRMAN") )
                    RECETE_VIRMAN =  rs.getInt("IZIN");
                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("STOK_REZERVASYON") )
                    STOK_REZERVASYON =  rs.getInt("IZIN");
                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("STOK_REZERVASYON_GUNCELLEME") )
                    STOK_REZERVASYON_GUNCELLEME =  rs.getInt("IZIN");
                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("PALET_TANIMLAMA") )
                    PALET_TANIMLAMA =  rs.getInt("IZIN");
                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("PALET_TANIMLAMA_GUNCELLEME") )
                    PALET_TANIMLAMA_GUNCELLEME =  rs.getInt("IZIN");
                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("TOPTAN_ALIS_IADE_GIRIS") )
                    TOPTAN_ALIS_IADE_GIRIS =  rs.getInt("IZIN");
                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("TOPTAN_SATIS_IADE_CIKIS") )
                    TOPTAN_SATIS_IADE_CIKIS =  rs.getInt("IZIN");
                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("SARF_GIRIS") )
                    SARF_GIRIS =  rs.getInt("IZIN");
                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("SARF_CIKIS") )
                    SARF_CIKIS =  rs.getInt("IZIN");
                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("FISNO_DEGISTIRME") )
                    FISNO_DEGISTIRME =  rs.getInt("IZIN");
                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("DEPO_DEGISTIRME") )
                    DEPO_DEGISTIRME =  rs.getInt("IZIN");
                else if (rs.getString("MODULKODU").toString().toUpperCase(Locale.ROOT).equals("UST_BILGI_DEGISTIRME") )
                    UST_BILGI_DEGISTIRME =  rs.getInt("IZIN");
            }
            // Both the result set and the statement are closed before the finally block releases
            // the connection.
            rs.close();
            statement.close();


        }
        catch(Exception ex){
            // Only the exception message is logged under the method's name, with no stack trace.
            // The method returns normally, so callers go on reading whatever flags were set before
            // the failure.
            Log.e("KullaniciYetkileriniYukle", "Error: " + ex.getMessage());

         }
        finally {

            // Runs after success and after any failure, including a failure to obtain the
            // connection, so the helper's connection is released on every path out of the method.
            SQLConnectionHelper.closeConnection();
        }
    }

    //Tek bir yetkiyi MBTYETKILER'den yeniden okur. Alanın adı modül kodudur; satır yoksa yetki 0 olur.
    public static void KullaniciYetkiKontrolEt(String mevcutKullaniciAdi, String modulKodu) {
        // Static, unlike the loader, so it can refresh one flag without creating an instance. It
        // writes the same shared fields the bulk load fills.
        try {
            Connection connection = SQLConnectionHelper.getConnection();
            // User name and module code are both bound as parameters, so only rows for this exact
            // pair are read.
            PreparedStatement statement = connection.prepareStatement("SELECT IZIN FROM MBTYETKILER WITH (NOLOCK) WHERE KULLANICIADI=? AND MODULKODU=?");
            statement.setQueryTimeout(30);
            statement.setString(1, mevcutKullaniciAdi);
            statement.setString(2, modulKodu);
            ResultSet rs = statement.executeQuery();
            // Only the first returned row is used; any further rows for the same pair are ignored.
            // With no row, the flag is set to 0, which revokes a permission deleted from the table
            // since the last load.
            int izin = rs.next() ? rs.getInt("IZIN") : 0;
            rs.close();
            statement.close();
            // The code is upper-cased to find the field by name. For example, "sayim" with IZIN 1
            // sets SAYIM to 1. A code with no public field of that name throws
            // NoSuchFieldException, and naming the String field throws IllegalArgumentException.
            // In both cases the exception is logged and no flag changes, although the query has
            // already run. A null code binds NULL in the query and then throws at toUpperCase.
            Terminal_KullaniciYetkileri.class.getField(modulKodu.toUpperCase()).setInt(null, izin);
        } catch (Exception ex) {
            // The module code is put first in the message so that a failed refresh can be traced
            // to its flag. As in the loader, the failure is not reported to the caller.
            Log.e("KullaniciYetkiKontrolEt", modulKodu + ": " + ex.getMessage());
        } finally {
            // Releases the helper's connection on every path, including when getConnection itself
            // threw. Each refresh therefore opens and closes its own connection.
            SQLConnectionHelper.closeConnection();
        }
    }
}

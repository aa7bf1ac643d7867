/*
 * Keeps one shared static jTDS JDBC connection to a SQL Server database, and sends stock
 * movements, label records and SQL text to a SOAP web service or through ApiService.
 * ConnectionStringOlustur builds connectionUrl from GlobalVariables, ConnectionAc opens the
 * connection with retries, and ensureConnection checks it with a test query and reopens it when
 * needed. getConnection, MSSQLCalistir, SonEtiketSira and testConnection go through
 * ensureConnection before using the static connection, and SonEtiketSira closes and clears it when
 * done, so the next caller reopens it. The SOAP methods build a request, call the fixed endpoint
 * with a .NET-style envelope and turn the first response property into a result. The date
 * formatters produce year-month-day strings, which match the SET DATEFORMAT ymd prefix that
 * MSSQLCalistir puts before each statement.
 */
package com.milavo.mikroandroid.helpers;

import android.content.Context;
import android.os.StrictMode;
import android.util.Log;

import com.milavo.mikroandroid.islemler.ApiService;
import com.milavo.mikroandroid.islemler.IslemlerOp;
import com.milavo.mikroandroid.siniflar.StokHar;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Objects;

import net.sourceforge.jtds.jdbc.DateTime;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * All connection state here is static, so every instance and every static caller reads and
 * replaces the same connection and connectionUrl.
 */
public class SQLConnectionHelper
{
    private static String METHOD_NAME1KONTROL = "kontrolluAktarAlesta";
    /**
     * Serves as the SOAP namespace of every request object and as the prefix of each SOAPAction,
     * which is this value followed by the method name.
     */
    private static String NAMESPACEKONTROL = "http://tempuri.org/";
    /**
     * Endpoint that StokHarKaydet, sqlCalistir and EtiketKaydet each open a new HttpTransportSE
     * against.
     */
    private static String URLKONTROL = "http://service.example/WSOTOMASYONV16V2/webservice.asmx";

    /**
     * The shared JDBC connection; ConnectionAc replaces it, closeConnection sets it to null, and
     * the query methods read it directly after ensureConnection.
     */
    public static Connection connection;
    public static Connection connectionMobilteg;
    public static Connection connectionTicariSistem;
    /**
     * Written by ConnectionStringOlustur and read by ConnectionAc; it stays null until the first
     * connection attempt.
     */
    public static String connectionUrl = null;
    public static String connectionUrlMobilteg = null;
    public static String connectionUrlTicariSistem = null;

    /**
     * Evaluated once when the class is initialized, so the GlobalVariables fields it trims must
     * already be non-null the first time this class is touched, or class initialization fails.
     */
    private static String SQLCONNECTIONSTRING = "server=" + GlobalVariables.lokalIpAdresi.trim() + "\\" + GlobalVariables.sqlInstance + ";uid=" + GlobalVariables.kullaniciAdi.trim() + ";pwd=" + GlobalVariables.sifre.trim() + ";database=" + GlobalVariables.sirket.trim() + ";";

    /**
     * Only MSSQLCalistir reads this; while it is null, failures there go to logcat only and skip
     * ErrorMonitor.
     */
    private static Context appContext; // Application context used for error logging

    // Sets the context used for error logging
    public static void setAppContext(Context context) {
        appContext = context;
    }

    private static final SQLConnectionHelper instance = null;

    SQLConnectionHelper(){
    }

    public static SQLConnectionHelper getInstance(){
        return instance == null ? new SQLConnectionHelper() : instance;
    }


    //Bağlantı açık mı test amaçlı
    public static boolean BaglantiVarmi(){

        // Starts false so that a null connection, a closed one, or an isClosed call that throws
        // all report no connection. isClosed only tells whether the connection was closed, not
        // whether the server still answers, which is why ensureConnection adds a live query.
        boolean  sanswer = false;

        try {
            if (connection != null) {
                boolean isClosed = connection.isClosed();
                if(isClosed){
                    sanswer = false;
                }else{
                    sanswer = true;
                }
            }
        } catch (Throwable ignored) { }

        return sanswer;
    }

    /**
     * Enhanced connection management - ensures connection is valid before use
     * @return true if connection is valid, false otherwise
     */
    public static boolean ensureConnection() {
        // Two-stage check: a cheap local test first, then a round trip to the server. Both paths
        // that fail fall back to ConnectionAc, so the return value is true only when a usable
        // connection now sits in the static field.
        try {
            // First check: is connection object valid?
            if (!BaglantiVarmi()) {
                // No connection object or a closed one: open a fresh one and report whether that
                // worked.
                return ConnectionAc();
            }
            
            // Second check: is connection actually working?
            try {
                Statement stmt = connection.createStatement();
                // Keeps a dead socket from blocking the caller for the full socket timeout; after
                // five seconds the query fails and the reconnect path below runs.
                stmt.setQueryTimeout(5); // 5 second timeout for test query
                ResultSet rs = stmt.executeQuery("SELECT 1");
                rs.close();
                stmt.close();
                return true; // Connection is good
            } catch (Exception e) {
                Log.e("SQLConnectionHelper", "Connection test failed, reconnecting: " + e.getMessage());
                // Connection is not working, try to reconnect
                try {
                    // Closes the broken connection first; a failure here is ignored because the
                    // connection is being replaced anyway.
                    connection.close();
                } catch (Exception ignored) {}
                return ConnectionAc();
            }
        } catch (Exception ex) {
            Log.e("SQLConnectionHelper", "ensureConnection error: " + ex.getMessage());
            // Reached only if something outside the inner try throws, and reports no connection
            // without retrying.
            return false;
        }
    }

    /**
     * Get a valid connection, creating a new one if the old one is closed
     * @return Connection
     * @throws SQLException if connection cannot be established
     */
    public static Connection getConnection() throws SQLException {
        // Turns the boolean from ensureConnection into an exception, so a caller that gets a
        // return value always gets the freshly checked static connection.
        if (!ensureConnection()) {
            throw new SQLException("Failed to establish database connection");
        }
        return connection;
    }

    /**
     * Close connection safely
     */
    public static void closeConnection() {
        // The field is set to null even when close throws, so BaglantiVarmi reports false
        // afterward and the next ensureConnection opens a new connection.
        if (connection != null) {
            try {
                if (!connection.isClosed()) {
                    connection.close();
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
            connection = null;
        }
    }

    public static boolean ConnectionAc() {

        boolean  sanswer = false;

        // Lifts all StrictMode checks on the calling thread, so the blocking JDBC network calls
        // below are not rejected when this runs on a thread that forbids network or disk access.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // Up to three attempts with a one-second pause between failures; for example, two failures
        // followed by a success return true after about two seconds of sleeping plus the time of
        // the failed logins.
        int maxRetries = 3;
        for (int i = 0; i < maxRetries; i++) {
            try {
                // Close existing connection if any
                if (connection != null && !connection.isClosed()) {
                    try { connection.close(); } catch (Exception ignored) {}
                }

                // Rebuilt on every attempt, so a change to GlobalVariables between calls is used
                // by the next connection.
                ConnectionStringOlustur();

                // Loads the jTDS driver class so DriverManager can find a driver for the jdbc:jtds
                // URL.
                Class.forName("net.sourceforge.jtds.jdbc.Driver");
                // The URL holds no user or password; they are supplied here from GlobalVariables,
                // trimmed of surrounding spaces.
                connection = DriverManager.getConnection(connectionUrl, GlobalVariables.kullaniciAdi.trim(), GlobalVariables.sifre.trim());

                if (connection != null) {
                    sanswer = true;
                    return sanswer;
                }
            } catch (Exception ex) {
                // No sleep after the final failure, so the method returns false as soon as the
                // third attempt fails.
                if (i == maxRetries - 1) { // Last attempt
                    sanswer = false;
                } else {
                    try { Thread.sleep(1000); } catch (InterruptedException ignored) {} // Wait before retry
                }
            }
        }

        return sanswer;
    }

    public static void ConnectionStringOlustur() {

        // Both timeouts are appended to every URL variant below, each ending with a semicolon so
        // the properties chain cleanly.
        String sSocketTimeOut = "socketTimeout=" + GlobalVariables.socketTimeout + ";";
        String sLoginTimeOut = "loginTimeout=" + GlobalVariables.loginTimeout + ";";

        // The port is taken from portNumarasi for a remote ("uzak") connection and from
        // lokalPortNumarasi otherwise; when it is 1433 the URL leaves the port out and the
        // host/database form is used.
        if ((GlobalVariables.baglantiTipi.equals("uzak") ? GlobalVariables.portNumarasi : GlobalVariables.lokalPortNumarasi).trim().equals("1433")) {
            if (GlobalVariables.baglantiTipi.equals("uzak")) {
                // The instance property is added only when sqlInstance is neither null nor empty;
                // Objects.equals tolerates null, so the order of the two checks does not matter.
                if (!Objects.equals(GlobalVariables.sqlInstance, "") && GlobalVariables.sqlInstance != null) {
                    connectionUrl = "jdbc:jtds:sqlserver://" + GlobalVariables.ipAdresi + "/" + GlobalVariables.sirket + ";instance=" + GlobalVariables.sqlInstance + ";" + sLoginTimeOut + sSocketTimeOut;

                } else {
                    connectionUrl = "jdbc:jtds:sqlserver://" + GlobalVariables.ipAdresi + "/" + GlobalVariables.sirket + ";" + sLoginTimeOut + sSocketTimeOut;
                }
            } else {
                if (!Objects.equals(GlobalVariables.sqlInstance, "") && GlobalVariables.sqlInstance != null) {
                    connectionUrl = "jdbc:jtds:sqlserver://" + GlobalVariables.lokalIpAdresi + "/" + GlobalVariables.sirket + ";instance=" + GlobalVariables.sqlInstance + ";" + sLoginTimeOut + sSocketTimeOut;
                } else {
                    connectionUrl = "jdbc:jtds:sqlserver://" + GlobalVariables.lokalIpAdresi + "/" + GlobalVariables.sirket + ";" + sLoginTimeOut + sSocketTimeOut;
                }
            }
        } else {
            if (GlobalVariables.baglantiTipi.equals("uzak")) {
                if (!Objects.equals(GlobalVariables.sqlInstance, "") && GlobalVariables.sqlInstance != null) {
                    connectionUrl = "jdbc:jtds:sqlserver://" + GlobalVariables.ipAdresi + ":" + GlobalVariables.portNumarasi + "/" + GlobalVariables.sirket + ";instance=" + GlobalVariables.sqlInstance + ";" + sLoginTimeOut + sSocketTimeOut;
                } else {
                    connectionUrl = "jdbc:jtds:sqlserver://" + GlobalVariables.ipAdresi + ":" + GlobalVariables.portNumarasi + "/" + GlobalVariables.sirket + ";" + sLoginTimeOut + sSocketTimeOut;
                }
            } else {
                if (!Objects.equals(GlobalVariables.sqlInstance, "") && GlobalVariables.sqlInstance != null) {
                    connectionUrl = "jdbc:jtds:sqlserver://" + GlobalVariables.lokalIpAdresi + ":" + GlobalVariables.lokalPortNumarasi + "/" + GlobalVariables.sirket + ";instance=" + GlobalVariables.sqlInstance + ";" + sLoginTimeOut + sSocketTimeOut;
                } else {
                    connectionUrl = "jdbc:jtds:sqlserver://" + GlobalVariables.lokalIpAdresi + ":" + GlobalVariables.lokalPortNumarasi + "/" + GlobalVariables.sirket + ";" + sLoginTimeOut + sSocketTimeOut;
                }
            }
        }
    }

    /**
     * Spreads every StokHar getter into StokHarKaydet's positional parameters, so the order here
     * must match that parameter list exactly; the record goes through the SOAP service, not the
     * JDBC connection.
     */
    public static String[] AndroidStokHarKaydetMSSQL(StokHar stokHar){

        return StokHarKaydet(
                        stokHar.getKullaniciAdi(),
                        stokHar.getSifre(),
                        stokHar.getSth_evrakno_seri(),
                        stokHar.getSth_evrakno_sira(),
                        stokHar.getSth_tarih(),
                        stokHar.getSth_belgeno(),
                        stokHar.getSth_satirno(),
                        stokHar.getSth_belge_tarih(),
                        stokHar.getSth_plasiyer_kodu(),
                        stokHar.getSth_cari_kodu(),
                        stokHar.getSth_stok_kod(),
                        stokHar.getSth_b_fiyat(),
                        stokHar.getSth_miktar(),
                        stokHar.getSth_birim_pntr(),
                        stokHar.getSth_tutar(),
                        stokHar.getSth_iskonto1(),
                        stokHar.getSth_iskonto2(),
                        stokHar.getSth_iskonto3(),
                        stokHar.getSth_iskonto4(),
                        stokHar.getSth_iskonto5(),
                        stokHar.getSth_iskonto6(),
                        stokHar.getSth_vergi_pntr(),
                        stokHar.getSth_vergi(),
                        stokHar.getSth_aciklama(),
                        stokHar.getSth_aciklama2(),
                        stokHar.getSth_giris_depo_no(),
                        stokHar.getSth_cikis_depo_no(),
                        stokHar.getSth_doviz_kodu(),
                        stokHar.getSth_stok_doviz_cinsi(),
                        stokHar.getSth_stok_sormerk(),
                        stokHar.getSth_adres_no(),
                        stokHar.getSip_Guid(),
                        stokHar.getSsip_Guid(),
                        stokHar.getSth_parti_kodu(),
                        stokHar.getSth_lot_no(),
                        stokHar.getSth_disticaret_turu(),
                        stokHar.getChHar_SeriNo(),
                        stokHar.getMbtTakipNoAna(),
                        stokHar.getMbtTakipNoDetay(),
                        stokHar.getSth_tip(),
                        stokHar.getSth_cins(),
                        stokHar.getSth_evraktip(),
                        stokHar.getSth_normal_iade(),
                        stokHar.getSth_fileid(),
                        stokHar.getSth_nakliyedeposu(),
                        stokHar.getSth_nakliyedurumu(),
                        stokHar.getBedenKodu(),
                        stokHar.getBedenNumarasi(),
                        stokHar.getBedenMiktar(),
                        stokHar.getEvrakTipi(),
                        stokHar.getProjeKodu(),
                        stokHar.getAdresKodu());

    }

    /**
     * Passes the same getters in the same order as AndroidStokHarKaydetMSSQL and returns
     * StokHarKaydet's three-element result unchanged.
     */
    public static String[] AndroidStokHarKaydet(StokHar stokHar){

        String[] result = StokHarKaydet(
                stokHar.getKullaniciAdi(),
                stokHar.getSifre(),
                stokHar.getSth_evrakno_seri(),
                stokHar.getSth_evrakno_sira(),
                stokHar.getSth_tarih(),
                stokHar.getSth_belgeno(),
                stokHar.getSth_satirno(),
                stokHar.getSth_belge_tarih(),
                stokHar.getSth_plasiyer_kodu(),
                stokHar.getSth_cari_kodu(),
                stokHar.getSth_stok_kod(),
                stokHar.getSth_b_fiyat(),
                stokHar.getSth_miktar(),
                stokHar.getSth_birim_pntr(),
                stokHar.getSth_tutar(),
                stokHar.getSth_iskonto1(),
                stokHar.getSth_iskonto2(),
                stokHar.getSth_iskonto3(),
                stokHar.getSth_iskonto4(),
                stokHar.getSth_iskonto5(),
                stokHar.getSth_iskonto6(),
                stokHar.getSth_vergi_pntr(),
                stokHar.getSth_vergi(),
                stokHar.getSth_aciklama(),
                stokHar.getSth_aciklama2(),
                stokHar.getSth_giris_depo_no(),
                stokHar.getSth_cikis_depo_no(),
                stokHar.getSth_doviz_kodu(),
                stokHar.getSth_stok_doviz_cinsi(),
                stokHar.getSth_stok_sormerk(),
                stokHar.getSth_adres_no(),
                stokHar.getSip_Guid(),
                stokHar.getSsip_Guid(),
                stokHar.getSth_parti_kodu(),
                stokHar.getSth_lot_no(),
                stokHar.getSth_disticaret_turu(),
                stokHar.getChHar_SeriNo(),
                stokHar.getMbtTakipNoAna(),
                stokHar.getMbtTakipNoDetay(),
                stokHar.getSth_tip(),
                stokHar.getSth_cins(),
                stokHar.getSth_evraktip(),
                stokHar.getSth_normal_iade(),
                stokHar.getSth_fileid(),
                stokHar.getSth_nakliyedeposu(),
                stokHar.getSth_nakliyedurumu(),
                stokHar.getBedenKodu(),
                stokHar.getBedenNumarasi(),
                stokHar.getBedenMiktar(),
                stokHar.getEvrakTipi(),
                stokHar.getProjeKodu(),
                stokHar.getAdresKodu());

        return result;

    }

    /**
     * Builds a year-month-day string from separate parts; the values are not range-checked, so
     * whatever numbers are passed end up in the text.
     */
    public static String tarihFormatlaMSSQL(int gun, int ay, int yil) {
        try {

            String gunDuzeltilmisMi = String.valueOf(gun);
            // A single digit gets a leading zero, so day 5 becomes "05" while 12 stays "12"; the
            // month below is treated the same way.
            if (gunDuzeltilmisMi.length() == 1) {
                gunDuzeltilmisMi = "0" + gunDuzeltilmisMi;
            }
            String ayDuzeltilmisMi = String.valueOf(ay);
            if (ayDuzeltilmisMi.length() == 1) {
                ayDuzeltilmisMi = "0" + ayDuzeltilmisMi;
            }

            // Output has the form year-month-day, which SQL Server reads correctly once
            // MSSQLCalistir has set DATEFORMAT ymd.
            return (String.valueOf(yil) + "-" + IslemlerOp.padRight(ayDuzeltilmisMi, 2) + "-" + IslemlerOp.padRight(gunDuzeltilmisMi, 2));
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any exception, including from IslemlerOp.padRight, yields an empty string rather
            // than propagating.
            return "";
        }
    }

    /**
     * Same output as the int overload, reading the fields from a Date in the device's default time
     * zone through the deprecated accessors; a null Date throws inside the try and returns an
     * empty string.
     */
    public static String tarihFormatlaMSSQL(Date tarih) {
        try {

            // Date returns day of month via getDate(), a 0-based month and years since 1900
            int gun = tarih.getDate();
            // getMonth counts from 0, so a March date gives 2 here and 3 after adding one; getYear
            // counts from 1900, so 124 becomes 2024.
            int ay = tarih.getMonth() + 1;
            int yil = tarih.getYear() + 1900;

            String gunDuzeltilmisMi = String.valueOf(gun);
            if (gunDuzeltilmisMi.length() == 1) {
                gunDuzeltilmisMi = "0" + gunDuzeltilmisMi;
            }
            String ayDuzeltilmisMi = String.valueOf(ay);
            if (ayDuzeltilmisMi.length() == 1) {
                ayDuzeltilmisMi = "0" + ayDuzeltilmisMi;
            }

            return (String.valueOf(yil) + "-" + IslemlerOp.padRight(ayDuzeltilmisMi, 2) + "-" + IslemlerOp.padRight(gunDuzeltilmisMi, 2));
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    private static String[] StokHarKaydet(
            String _kullaniciAdi,
            String _sifre,
            String sth_evrakno_seri,
            int sth_evrakno_sira,
            String sth_tarih,
            String sth_belgeno,
            int sth_satirno,
            String sth_belge_tarih,
            String sth_plasiyer_kodu,
            String sth_cari_kodu,
            String sth_stok_kod,
            double sth_b_fiyat,
            double sth_miktar,
            int sth_birim_pntr,
            double sth_tutar,
            double sth_iskonto1,
            double sth_iskonto2,
            double sth_iskonto3,
            double sth_iskonto4,
            double sth_iskonto5,
            double sth_iskonto6,
            double sth_vergi_pntr,
            double sth_vergi,
            String sth_aciklama,
            String sth_aciklama2,
            int sth_giris_depo_no,
            int sth_cikis_depo_no,
            String sth_doviz_kodu,
            int sth_stok_doviz_cinsi,
            String sth_stok_sormerk,
            int sth_adres_no,
            String sip_Guid,
            String ssip_Guid,
            String sth_parti_kodu,
            int sth_lot_no,
            int sth_disticaret_turu,
            String ChHar_SeriNo,
            String MbtTakipNoAna,
            String MbtTakipNoDetay,
            int sth_tip,
            int sth_cins,
            int sth_evraktip,
            int sth_normal_iade,
            int sth_fileid,
            int sth_nakliyedeposu,
            int sth_nakliyedurumu,
            String BedenKodu,
            String BedenNumarasi,
            double BedenMiktar,
            String EvrakTipi,
            String ProjeKodu,
            String AdresKodu) {

        // Default result returned when the call throws or the response body is null: both codes
        // are "-1" and the message says nothing was done.
        String[] StokHarKaydetResponse = {"-1", "-1", "ISLEM YAPILMADI"};
        SoapObject request = new SoapObject(NAMESPACEKONTROL, "AndroidStokHarKaydet");
        SQLCONNECTIONSTRING = "server=" + GlobalVariables.lokalIpAdresi.trim() + ";uid=" + GlobalVariables.kullaniciAdi.trim() + ";pwd=" + GlobalVariables.sifre.trim() + ";database=" + GlobalVariables.sirket.trim() + ";instance=" + GlobalVariables.sqlInstance;
        if(GlobalVariables.sqlInstance.toString().length() == 0)
        {
            SQLCONNECTIONSTRING = "server=" + GlobalVariables.lokalIpAdresi.trim() + ";uid=" + GlobalVariables.kullaniciAdi.trim() + ";pwd=" + GlobalVariables.sifre.trim() + ";database=" + GlobalVariables.sirket.trim() + ";";
        }

        request.addProperty("kullaniciAdi", _kullaniciAdi);
        request.addProperty("sifre", _sifre);
        // The fields passed through toUpperCase here and below must be non-null; these calls run
        // before the try block, so a null throws NullPointerException out to the caller instead of
        // returning the default result.
        request.addProperty("sth_evrakno_seri", sth_evrakno_seri.toUpperCase());
        request.addProperty("sth_evrakno_sira", sth_evrakno_sira);
        request.addProperty("sth_tarih", sth_tarih);
        request.addProperty("sth_belgeno", sth_belgeno.toUpperCase());
        request.addProperty("sth_satirno", sth_satirno);
        request.addProperty("sth_belge_tarih", sth_belge_tarih);
        request.addProperty("sth_plasiyer_kodu", sth_plasiyer_kodu.toUpperCase());
        request.addProperty("sth_cari_kodu", sth_cari_kodu.toUpperCase());
        request.addProperty("sth_stok_kod", sth_stok_kod.toUpperCase());
        request.addProperty("sth_b_fiyat", sth_b_fiyat);
        request.addProperty("sth_miktar", sth_miktar);
        request.addProperty("sth_birim_pntr", sth_birim_pntr);
        request.addProperty("sth_tutar", sth_tutar);
        request.addProperty("sth_iskonto1", sth_iskonto1);
        request.addProperty("sth_iskonto2", sth_iskonto2);
        request.addProperty("sth_iskonto3", sth_iskonto3);
        request.addProperty("sth_iskonto4", sth_iskonto4);
        request.addProperty("sth_iskonto5", sth_iskonto5);
        request.addProperty("sth_iskonto6", sth_iskonto6);
        request.addProperty("sth_vergi_pntr", sth_vergi_pntr);
        request.addProperty("sth_vergi", sth_vergi);
        request.addProperty("sth_aciklama", sth_aciklama);
        request.addProperty("sth_aciklama2", sth_aciklama2);
        request.addProperty("sth_giris_depo_no", sth_giris_depo_no);
        request.addProperty("sth_cikis_depo_no", sth_cikis_depo_no);
        request.addProperty("sth_doviz_kodu", sth_doviz_kodu);
        request.addProperty("sth_stok_doviz_cinsi", sth_stok_doviz_cinsi);
        request.addProperty("sth_stok_sormerk", sth_stok_sormerk);
        request.addProperty("sth_adres_no", sth_adres_no);
        request.addProperty("sip_Guid", sip_Guid);
        request.addProperty("ssip_Guid", ssip_Guid);
        request.addProperty("sth_parti_kodu", sth_parti_kodu.toUpperCase());
        request.addProperty("sth_lot_no", sth_lot_no);
        request.addProperty("sth_disticaret_turu", sth_disticaret_turu);
        request.addProperty("ChHar_SeriNo", ChHar_SeriNo);
        request.addProperty("MbtTakipNoAna", MbtTakipNoAna);
        request.addProperty("MbtTakipNoDetay", MbtTakipNoDetay);
        request.addProperty("sth_tip", sth_tip);
        request.addProperty("sth_cins", sth_cins);
        request.addProperty("sth_evraktip", sth_evraktip);
        request.addProperty("sth_normal_iade", sth_normal_iade);
        request.addProperty("sth_fileid", sth_fileid);
        request.addProperty("sth_nakliyedeposu", sth_nakliyedeposu);
        request.addProperty("sth_nakliyedurumu", sth_nakliyedurumu);
        request.addProperty("BedenKodu", BedenKodu);
        request.addProperty("BedenNumarasi", BedenNumarasi);
        request.addProperty("BedenMiktar", BedenMiktar);
        request.addProperty("EvrakTipi", EvrakTipi);
        request.addProperty("ProjeKodu", ProjeKodu.toUpperCase());
        request.addProperty("AdresKodu", AdresKodu.toUpperCase());

        // SOAP 1.1 envelope; the dotNet flag makes ksoap2 encode the request the way an ASP.NET
        // web service expects.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.setOutputSoapObject(request);

        envelope.dotNet = true;

        try
        {
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URLKONTROL);

            // The SOAPAction is the namespace plus the method name, matching the request object's
            // method.
            androidHttpTransport.call(NAMESPACEKONTROL + "AndroidStokHarKaydet", envelope);

            // bodyIn holds the parsed response; it is cast to SoapObject, so a fault body would
            // throw ClassCastException into the catch below.
            SoapObject response = (SoapObject) envelope.bodyIn;

            if (response != null)
            {
                // The first response property is expected as two values separated by a semicolon;
                // for example "57;3" fills element 0 with "57" and element 1 with "3". With no
                // semicolon, indexing [1] throws after element 0 is already set, and the catch
                // leaves element 1 and the message at their defaults.
                StokHarKaydetResponse[0] = String.valueOf(response.getProperty(0)).split(";")[0];
                StokHarKaydetResponse[1] = String.valueOf(response.getProperty(0)).split(";")[1];

                // Only a first value of exactly "-1" counts as failure; any other first value is
                // reported as a saved slip.
                if (String.valueOf(response.getProperty(0)).split(";")[0].equals("-1"))
                {
                    StokHarKaydetResponse[2] = "Fis Kaydedilemedi";
                }
                else
                {
                    StokHarKaydetResponse[2] = "Fis Kaydedildi";
                }
            }
        }
        catch (Exception exception)
        {
            // Transport and parsing errors are only printed, so the caller sees whatever the array
            // held at that point.
            exception.printStackTrace();
        }// catch ends

        return StokHarKaydetResponse;
    }// StokHarKaydet ends

    /**
     * Sends raw SQL text to the web service's sqlCalistir method and maps the reply to a boolean;
     * unlike MSSQLCalistir it does not touch the JDBC connection.
     */
    public boolean sqlCalistir(
            String _kullaniciAdi,
            String _sifre,
            String sql) {

        boolean result = false;
        SoapObject request = new SoapObject(NAMESPACEKONTROL, "sqlCalistir");
        SQLCONNECTIONSTRING = "server=" + GlobalVariables.lokalIpAdresi.trim() + ";uid=" + GlobalVariables.kullaniciAdi.trim() + ";pwd=" + GlobalVariables.sifre.trim() + ";database=" + GlobalVariables.sirket.trim() + ";instance=" + GlobalVariables.sqlInstance;
        if(GlobalVariables.sqlInstance.toString().length() == 0)
        {
            SQLCONNECTIONSTRING = "server=" + GlobalVariables.lokalIpAdresi.trim() + ";uid=" + GlobalVariables.kullaniciAdi.trim() + ";pwd=" + GlobalVariables.sifre.trim() + ";database=" + GlobalVariables.sirket.trim() + ";";
        }

        request.addProperty("KullaniciAdi", _kullaniciAdi);
        request.addProperty("sifre", _sifre);
        request.addProperty("sql", sql);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.setOutputSoapObject(request);

        envelope.dotNet = true;

        try {
            // The loop body runs exactly once; break only leaves it early after a success.
            do {
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URLKONTROL);

                androidHttpTransport.call(NAMESPACEKONTROL + "sqlCalistir", envelope);

                SoapObject response = (SoapObject) envelope.bodyIn;

                if (response != null){

                    // A first property of "FALSE" in any letter case or "0" means failure.
                    if (String.valueOf(response.getProperty(0)).equalsIgnoreCase("FALSE") || String.valueOf(response.getProperty(0)).equals("0")){
                        result = false;
                    }else if (String.valueOf(response).equals("kontrolluAktarAlestaResponse{kontrolluAktarAlestaResult=false; }")){
                        result = false;
                    }else{
                        // Any other non-null response counts as success.
                        result = true;
                        break;
                    }
                }

                // If response is null, result stays false
            } while (false);

        } catch (Exception ex) {
            ex.printStackTrace();
            // Any exception, including a network failure, reports false.
            result = false;
        }
        return result;
    }

    

    /**
     * Execute SQL via API
     * @param sql SQL command to execute
     * @return true if successful, false otherwise
     */
    public boolean MSSQLCalistirAPI(String sql) {
        // A one-element array lets the anonymous Runnable write the result, since the local
        // variable it captures must be effectively final.
        final boolean[] result = {false};
        
        // Run API call on a separate thread and wait for it to finish
        Thread apiThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Uses the signed-in user's credentials from GlobalVariables; an exception
                    // leaves the result false.
                    result[0] = ApiService.executeSqlWithBooleanResult(
                        GlobalVariables.girisYapanKullaniciAdi, 
                        GlobalVariables.girisYapanKullaniciSifre, 
                        sql
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        
        apiThread.start();
        try {
            // If the waiting thread is interrupted, the method returns whatever the worker has
            // written so far, which is false unless the call already finished.
            apiThread.join(); // Wait for thread to complete
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        
        return result[0];
    }

    /**
     * Runs one SQL statement over the shared JDBC connection and returns true only if
     * executeUpdate completes without throwing; the update count is not checked, so zero affected
     * rows still counts as success.
     */
    public boolean MSSQLCalistir(String sql) {

        boolean result = false;
        Statement stmt = null;

        try {
            // Ensure connection is valid
            if (ensureConnection() == false) {
                Log.e("MS SQL Kayıt Hatası", "Bağlantı Hatası: Veritabanına bağlanılamadı");
                return false;
            }

            // The full SQL text is logged at error level on every call.
            Log.e("MS SQL CALISTIR", sql);
            
            // Create statement and execute query
            stmt = connection.createStatement();
            stmt.setQueryTimeout(GlobalVariables.queryTimeout);
            // The SET DATEFORMAT ymd prefix runs in the same batch, so date literals such as those
            // from tarihFormatlaMSSQL are read as year-month-day regardless of the server's
            // language setting.
            stmt.executeUpdate("SET DATEFORMAT ymd " + sql);
            result = true;
            
        } catch (Exception ex) {
            ex.printStackTrace();
            
            // Log to ErrorMonitor if context is available
            if (appContext != null) {
                StringWriter sw = new StringWriter();
                ex.printStackTrace(new PrintWriter(sw));
                String stackTrace = sw.toString();
                
                ErrorMonitor.getInstance(appContext).logSQLError(
                    "Bağlantı Hatası",
                    0,  // No specific error code
                    null,  // No SQLException here
                    ex.getMessage(),
                    sql,
                    0,  // No parameters
                    "MSSQLCalistir",
                    stackTrace
                );
            }
            
            Log.e("MS SQL Kayıt Hatası", ex.toString());
            Log.e("MS SQL Kayıt Hatası Detay", "Error Type: " + ex.getClass().getName() + ", Message: " + ex.getMessage());
            Log.e("MS SQL SQL Sorgusu", sql);
            result = false;
            
        } finally {
            // Properly close the statement
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception e) {
                    Log.e("MS SQL Statement Close Error", e.toString());
                }
            }
        }

        return result;
    }

    //=====SON SIRA KONTROL========================================================================

    public Integer SonEtiketSira(String sEtiketSeri) {
        // Returns the next label sequence number for a series, or 0 when the query cannot run.
        Integer iEtiketSira = 0;

        try {
            // The boolean result is not checked; if no connection could be opened, connection is
            // null, prepareStatement throws, and the catch leaves the result at 0.
            ensureConnection();

            // Next number is the highest EVRAKSIRA for the series plus one; a series with no rows
            // gives ISNULL(NULL,0)+1 = 1, and a series whose highest value is 7 gives 8. NOLOCK
            // reads without waiting on locks, so rows from uncommitted transactions can be
            // counted.
            String query1 = "SELECT (ISNULL(MAX(EVRAKSIRA),0)+1) AS SONUC FROM MBTETIKETLER WITH (NOLOCK) WHERE EVRAKSERI=?";
            PreparedStatement statement = connection.prepareStatement(query1);
            statement.setQueryTimeout(30); // 30 seconds
            statement.setString(1, sEtiketSeri);

            ResultSet resultSet1 = statement.executeQuery();

            // The aggregate query returns a single row, so this loop assigns once.
            while (resultSet1.next()) {
                iEtiketSira = resultSet1.getInt("SONUC");
            }

            resultSet1.close();
            statement.close();
        } catch (Exception ex) {
            Log.e("SQLConnectionHelper", "SonEtiketSira Error: " + ex.getMessage());
        } finally {
            // The shared connection is closed and set to null after every call, so any other code
            // holding it must reopen it through ensureConnection.
            closeConnection();
        }

        return iEtiketSira;

    }// SonEtiketSira ends

   //=====ETİKET KAYDET===========================================================================
    public boolean EtiketKaydet(
            String TERMINALNO,
            String KULLANICIADI,
            String EVRAKSERI,
            String EVRAKSIRA,
            Date TARIH,
            DateTime KAYITZAMANI,
            DateTime GUNCELLEMEZAMANI,
            String DEPONO,
            String STOKKODU,
            String PARTIKODU,
            Integer LOTNO,
            String SERINUMARASI,
            Integer MIKTAR,
            Integer ETIKETMIKTARI,
            String BIRIMKODU,
            String OKUTULANBARKOD,
            String ACIKLAMA1,
            String ACIKLAMA2,
            String ACIKLAMA3,
            Integer AKTIF,
            String SABLONADI,
            String YAZICIADI,
            String ULKEADI,
            Integer ICAMBALAJMIKTARI,
            Date SKT) {

        // Sends one label record to the web service's EtiketKaydet method and maps the reply with
        // the same rules as sqlCalistir: false for "FALSE", "0", the particular failure text, a
        // null response or an exception.
        boolean result = false;
        SoapObject request = new SoapObject(NAMESPACEKONTROL, "EtiketKaydet");
        SQLCONNECTIONSTRING = "server=" + GlobalVariables.lokalIpAdresi.trim() + ";uid=" + GlobalVariables.kullaniciAdi.trim() + ";pwd=" + GlobalVariables.sifre.trim() + ";database=" + GlobalVariables.sirket.trim() + ";instance=" + GlobalVariables.sqlInstance;
        if(GlobalVariables.sqlInstance.toString().length() == 0)
        {
            SQLCONNECTIONSTRING = "server=" + GlobalVariables.lokalIpAdresi.trim() + ";uid=" + GlobalVariables.kullaniciAdi.trim() + ";pwd=" + GlobalVariables.sifre.trim() + ";database=" + GlobalVariables.sirket.trim() + ";";
        }

        request.addProperty("TERMINALNO", TERMINALNO);
        request.addProperty("KULLANICIADI", KULLANICIADI);
        request.addProperty("EVRAKSERI", EVRAKSERI);
        request.addProperty("EVRAKSIRA", EVRAKSIRA);
        // Date and DateTime values are added as objects, leaving their serialization to ksoap2.
        request.addProperty("TARIH", TARIH);
        request.addProperty("KAYITZAMANI", KAYITZAMANI);
        request.addProperty("GUNCELLEMEZAMANI", GUNCELLEMEZAMANI);
        request.addProperty("DEPONO", DEPONO);
        request.addProperty("STOKKODU", STOKKODU);
        request.addProperty("PARTIKODU", PARTIKODU);
        request.addProperty("LOTNO", LOTNO);
        request.addProperty("SERINUMARASI", SERINUMARASI);
        request.addProperty("MIKTAR", MIKTAR);
        request.addProperty("ETIKETMIKTARI", ETIKETMIKTARI);
        request.addProperty("BIRIMKODU", BIRIMKODU);
        request.addProperty("OKUTULANBARKOD", OKUTULANBARKOD);
        request.addProperty("ACIKLAMA1", ACIKLAMA1);
        request.addProperty("ACIKLAMA2", ACIKLAMA2);
        request.addProperty("ACIKLAMA3", ACIKLAMA3);
        request.addProperty("AKTIF", AKTIF);
        request.addProperty("SABLONADI", SABLONADI);
        request.addProperty("YAZICIADI", YAZICIADI);
        request.addProperty("ULKEADI", ULKEADI);
        request.addProperty("ICAMBALAJMIKTARI", ICAMBALAJMIKTARI);
        request.addProperty("SKT", SKT);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        envelope.setOutputSoapObject(request);

        envelope.dotNet = true;

        try {
            // Runs once, like the loop in sqlCalistir; break only marks the success path.
            do {
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URLKONTROL);

                androidHttpTransport.call(NAMESPACEKONTROL + "EtiketKaydet", envelope);

                SoapObject response = (SoapObject) envelope.bodyIn;

                if (response != null) {

                    if (String.valueOf(response.getProperty(0)).equalsIgnoreCase("FALSE") || String.valueOf(response.getProperty(0)).equals("0")) {
                        result = false;
                    } else if (String.valueOf(response).equals("kontrolluAktarAlestaResponse{kontrolluAktarAlestaResult=false; }")) {
                        result = false;
                    } else {
                        result = true;
                        break;
                    }
                }

                // If response is null, result stays false
            } while (false);

        } catch (Exception ex) {
            ex.printStackTrace();
            result = false;
        }

        return result;
    }

    // Database Connection Test
    public boolean testConnection() {
        try {
            // getConnection already runs ensureConnection, so this returns true only when a
            // connection could be opened or confirmed with the test query and is still open.
            Connection conn = getConnection();
            return conn != null && !conn.isClosed();
        } catch (SQLException e) {
            return false;
        }
    }
}

/*
 * Declares every backend endpoint the app calls as a Retrofit interface, along with one shared
 * Retrofit instance that callers turn into an implementation through
 * retrofit.create(MyWebService.class). Interface fields are implicitly public static final, so the
 * base URL, the Gson setup and the Retrofit instance are built once, the first time any of them is
 * accessed. By then MyApplication.client() must be usable, because its OkHttp builder supplies the
 * HTTP client. Each method returns a Call that callers run with enqueue, and its response body is
 * decoded into the declared pojo type by the Gson converter. Relative paths resolve against
 * BASE_URL.
 */
package com.lormetia.beautysalons.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.lormetia.beautysalons.MyApplication;
import com.lormetia.beautysalons.pojo.AboutUsObject;
import com.lormetia.beautysalons.pojo.AppContact;
import com.lormetia.beautysalons.pojo.BankAccount;
import com.lormetia.beautysalons.pojo.CardItem;
import com.lormetia.beautysalons.pojo.ItemUsed;
import com.lormetia.beautysalons.pojo.ListOfCart;
import com.lormetia.beautysalons.pojo.ListSalon;
import com.lormetia.beautysalons.pojo.NotificationItem;
import com.lormetia.beautysalons.pojo.OnlySalon;
import com.lormetia.beautysalons.pojo.OrderData;
import com.lormetia.beautysalons.pojo.Schedule;
import com.lormetia.beautysalons.pojo.Service;
import com.lormetia.beautysalons.pojo.SocialItem;
import com.lormetia.beautysalons.pojo.User;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MyWebService {

    /**
     * Read from the "api.base.url" system property, with a built-in default. Retrofit requires the
     * base URL to end in "/", which the default does.
     */
    public final static String BASE_URL = System.getProperty("api.base.url", "https://app-backend.example/mobile-app/api/");

    GsonBuilder builder = new GsonBuilder().excludeFieldsWithoutExposeAnnotation();
    Gson gson = builder.create();

    Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(MyApplication.client().build())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build();
//*********************************saloon profile and edit******************************************************
    @GET("saloon/saloon-me")
    Call<OnlySalon> getSalonProfile(@Header("Authorization") String api_token);

    /**
     * The JSON-body overload. Java tells it apart from the form version below by parameter types;
     * both hit the same path but decode into different response types.
     */
    @Headers("Content-type: application/json")
    @PUT("saloon/saloon-edit")
    Call<OnlySalon> saloonEdit(@Header("Authorization") String api_token,
                               @Body JsonObject body);

    /**
     * The form-encoded overload sends each value as a separate field; Retrofit leaves out any
     * field whose argument is null.
     */
    @FormUrlEncoded
    @PUT("saloon/saloon-edit")
    Call<User> saloonEdit(
            @Header("Authorization") String api_token,
            @Field("name") String name,
            @Field("phone") String phone,
            @Field("password") String password,
            @Field("password_confirmation") String password_confirmation,
            @Field("lat") String lat,
            @Field("lon") String lon,
            @Field("area_id") String area_id,
            @Field("city_id") String city_id,
            @Field("package_id") String package_id);

//************************************services*****************************************
    @Multipart
    @POST("saloon/add-service")
        Call<Object> addService(
          @Header("Authorization")  String api_token,
          @Part("saloon_service_id") RequestBody service_id,//service id
          @Part("name") RequestBody serv_name,//sub service name
          @Part("cost") RequestBody cost,
          @Part("duration") RequestBody duration,
          @Part MultipartBody.Part image
    );
    //الخدمات الفرعيه كاملة مع التفاصيل
    @GET("services")
    Call<Service> getAllServices();

    /**
     * Sends the id as a query parameter on a DELETE request. Every Authorization argument in this
     * interface is sent as the header value exactly as passed.
     */
    @DELETE("saloon/delete-service")
    Call<Object> deleteSaloonService(
            @Header("Authorization") String api_token,
            @Query("sub_service_id") String id
    );
//***************************************user***************************************
@FormUrlEncoded
@PUT("user-edit")
    Call<User> userEdit(
            @Header("Authorization") String api_token,
            @Field("name") String name,
            @Field("phone") String phone,
            @Field("password") String password);

    /**
     * Returns the account for whichever token is given in the header.
     */
    @GET("me")
    Call<User> profile(@Header("Authorization") String bearer_token);

//**********************************Orders***************************************************************
    @GET("saloon/saloon-orders")
    Call<OrderData> getSaloonOrders(@Header("Authorization") String api_token,
                          @Query("status") String status);

    /**
     * The customer's own orders, filtered by status, as opposed to the salon orders endpoint
     * above.
     */
    @GET("user-orders")
    Call<OrderData> getOrders(@Header("Authorization") String api_token,
                              @Query("status") String status);
    /**
     * Changes an order's status with a form-encoded PUT.
     */
    @FormUrlEncoded
    @PUT("saloon/set-status")
    Call<Object> editOrderStatus(
            @Header("Authorization") String api_token,
            @Field("order_id") String order_id,
            @Field("status") String status
    );
//*********************************Rating********************************************************
    @FormUrlEncoded
    @POST("rate-saloon")
    Call<Object> rateSaloon(@Header("Authorization") String api_token,
                @Field("saloon_id") Integer saloon_id,
                @Field("skill_rate") Float skill_rate,
                @Field("cost_rate") Float cost_rate,
                @Field("clean_rate") Float clean_rate
    );
//*********************************Auth************************************************
    @Multipart
    @POST("saloon-signup")
    Call<User> saloonSignup(
            @Part("name")RequestBody name,
            @Part("phone")RequestBody phone,
            @Part("password")RequestBody password,
            @Part("lat")RequestBody lat,
            @Part("lon") RequestBody lon,
            @Part("area_id")RequestBody area_id,
            @Part("city_id") RequestBody city_id,
            @Part("street") RequestBody street,
            @Part("bio") RequestBody bio,
            @Part("firebase")RequestBody firebase,
            @Part("building") RequestBody building,
            @Part MultipartBody.Part photo,
            @Part("services") RequestBody services,
            @Part MultipartBody.Part cover,
            @Part MultipartBody.Part[] gallery
    );

/**
 * The "phone" field receives whatever identifier the caller passes; LoginDialog sends the text
 * from its email field.
 */
@FormUrlEncoded
@POST("user-login")
Call<User> login(@Field("phone") String phone,
                 @Field("password") String password,
                 @Field("firebase") String firebase);

    /**
     * Same form fields as the user login, sent to the salon endpoint.
     */
    @FormUrlEncoded
    @POST("saloon-login")
    Call<User> saloonLogin(@Field("phone") String phone,
                           @Field("password") String password,
                           @Field("firebase") String firebase);

    /**
     * The image part carries its own part name because it is a MultipartBody.Part; the RequestBody
     * parts take theirs from the annotations.
     */
    @Multipart
    @POST("user-signup")
    Call<User> signup(
            @Part("name") RequestBody name,
            @Part("phone") RequestBody phone,
            @Part("password") RequestBody password,
            @Part("firebase") RequestBody firebase_token,
            @Part MultipartBody.Part image
    );

//********************************User Cart*************************************************************

    @Headers("Content-type: application/json")
    @POST("add-to-cart")
    Call<Object> addToCart(
            @Header("Authorization") String api_token,
            @Body CardItem cartItem
    );

    /**
     * Same path as getUserCart() below, decoded into ListOfCart instead of OrderData.
     */
    @GET("user-cart")
    Call<ListOfCart> getMyCarts(@Header("Authorization") String api_token);

    /**
     * Deletion is done with a GET whose id travels as a query parameter.
     */
    @GET("deleteOrder")
    Call<Object> deleteOrder(
            @Header("Authorization") String api_token,
            @Query("id") String id
    );
    /**
     * Submits the cart given by id as a form field.
     */
    @FormUrlEncoded
    @POST("submit-order")
    Call<Object> submetOrder(
            @Header("Authorization") String api_token,
            @Field("cart_id") String id
    );

    /**
     * Lookup lists that need no Authorization header.
     */
    @GET("areas")
    Call<ItemUsed> getAreas();

    @GET("bank-accounts")
    Call<BankAccount> getBankAccount();

    /**
     * Returns only the cities of the area whose id is given.
     */
    @GET("cities")
    Call<ItemUsed> getCities(@Query("area_id") String area_id);

    /**
     * Same "services" path as getAllServices(), decoded into ItemUsed instead of Service.
     */
    @GET("services")
    Call<ItemUsed> getServices();

    /**
     * Same endpoint as getMyCarts(), decoded into OrderData.
     */
    @GET("user-cart")
    Call<OrderData> getUserCart(@Header("Authorization") String api_token);

//*********************************Real Estate***************************************************************

    @GET("properties")
    Call<ListSalon> searchProperties(
            @Query("max_price") String max_price,
            @Query("min_price") String min_price,
            @Query("type_id") String type_id,
            @Query("category_id") String category_id,
            @Query("area_id") String area_id,
            @Query("city_id") String city_id,
            @Query("quarter_id") String quarter_id
    );

    /**
     * Deletion again goes through GET with the id as a query parameter.
     */
    @GET("deleteProperty")
    Call<Object> deleteProperty(
            @Header("Authorization") String api_token,
            @Query("id") String id
    );

//*********************************SalonFirst************************************************************

    @GET("saloons")
    Call<ListSalon> getSalons();

    /**
     * The fully qualified name keeps the pojo separate from java.lang.Package, which every Java
     * file imports implicitly.
     */
    @GET("packages")
    Call<com.lormetia.beautysalons.pojo.Package> getPackages();

    /**
     * The salon id fills the {id} segment of the path, URL-encoded by Retrofit.
     */
    @GET("saloons/{id}")
    Call<OnlySalon> getSalonData(@Path("id") String salon_id);

    @Headers("Content-type: application/json")
    @POST("saloon/create-update-schedule")
    Call<Schedule> create_update_schedule(
            @Header("Authorization") String api_token,
            @Body Schedule schedule
    );

    /**
     * Schedule of the salon identified by the token.
     */
    @GET("saloon/get-schedule")
    Call<Schedule> getSchedule(@Header("Authorization") String api_token);



    /**
     * Salon notifications and user notifications come from separate paths but decode into the same
     * type.
     */
    @GET("saloon/notifications")
    Call<NotificationItem> getSaloonNotifications(@Header("Authorization") String api_token);
    @GET("user-notifications")
    Call<NotificationItem> getNotifications(@Header("Authorization") String api_token);

    /**
     * Public content endpoints that take no token.
     */
    @GET("get-contacts")
    Call<AppContact> getAppContacts();

    @GET("links")
    Call<SocialItem> contactLinks();

    @GET("aboutus")
    Call<AboutUsObject> aboutUs();

    /**
     * Same path as getSalons(). Retrofit leaves out any null filter, so passing null for every
     * argument sends no query parameters.
     */
    @GET("saloons")
    Call<ListSalon> searchSalon(
            @Query("name") String name,
            @Query("area") String area,
            @Query("city") String city,
            @Query("service_id") String serviceId
    );

    /**
     * Sends the contact form fields together with the caller's token.
     */
    @FormUrlEncoded
    @POST("contactus")
    Call<Object> sendMessage(
            @Header("Authorization") String api_token,
            @Field("name") String name,
            @Field("phone") String phone,
            @Field("subject") String subject,
            @Field("content") String content);
}

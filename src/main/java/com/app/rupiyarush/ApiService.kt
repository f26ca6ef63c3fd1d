/*
 * Declares the backend endpoints as Retrofit calls. The paths are relative to a base URL
 * configured on the Retrofit instance. Each method returns a Call that the caller either executes
 * or enqueues.
 */
package com.app.rupiyarush

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {

    @GET("api/get_offerwalls.php")
    fun getOfferwalls(): Call<OfferwallResponse>

    /**
     * Uses the same path as getTrendingTasks; only the default action differs. Retrofit leaves out
     * a null user_id.
     */
    @GET("api/get_tasks.php")
    fun getAllTasks(
        @Query("action") action: String? = "all", // "all" action default में भेजें
        @Query("user_id") userId: String?
    ): Call<TasksResponse>

    @GET("api/get_tasks.php")
    fun getTrendingTasks(
        @Query("action") action: String? = "trending", // "trending" action default में भेजें
        @Query("user_id") userId: String?
    ): Call<TasksResponse>


    @GET("api/get_task_details.php")
    fun getTaskDetails(
        @Query("task_id") taskId: String?
    ): Call<TaskDetailResponse>


    /**
     * The request body is serialized by the converter configured on the Retrofit instance.
     */
    @POST("api/start_task.php")
    fun startTask(
        @Body request: StartTaskRequest?
    ): Call<StartTaskResponse>


    // Task History API
    @GET("api/get_task_history.php")
    fun getTaskHistory(
        @Query("user_id") userId: String?
    ): Call<TaskHistoryResponse>

}

package app.download

/**
 * Empty defaults let subclasses override only the callbacks they need.
 */
abstract class TaskListenerAdapter : ul.k_2.a_2 {
    override fun b(task: ul.a_2) {

    }

    override fun c(task: ul.a_2) {

    }

    override fun d(task: ul.a_2) {

    }
}

package funu;

/**
 * The controller of the commands of the apps that came in, which {@link CommandHandler} queues.
 */
class CommandController {
}

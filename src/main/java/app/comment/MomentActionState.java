package app.comment;

/**
 * An action on one moment of a list (LikeMoment, DeleteMoment, BeanVisibilityChange), handled by
 * the list's view model (MomentsViewModel.dispatch, MomentDetailViewModel.handleEvent).
 */
public interface MomentActionState {
}
